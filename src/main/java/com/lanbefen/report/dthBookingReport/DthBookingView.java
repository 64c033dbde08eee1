/*
 * Screen operations the DTH booking presenter calls: reading the date range, flagging a missing
 * date, toggling progress, showing status messages and showing bookings.
 */
package com.lanbefen.report.dthBookingReport;

import com.lanbefen.response.DthTransaction;

import java.util.ArrayList;

public interface DthBookingView {
    public void showReports(ArrayList<DthTransaction> transactions);
    public void onStatusMessage(String message);
    public void hideProgress();
    public void showProgress();
    public String getFromDate();
    public String getToDate();
    public void showToDateError();
    public void showFromDateError();
}

/*
 * Screen operations the day-report presenter calls: reading the date range, flagging a missing
 * date, toggling progress, showing messages and showing fetched transactions.
 */
package com.lanbefen.report.dayreport;

import com.lanbefen.response.ServiceTransaction;

import java.util.ArrayList;

public interface DayReportView {
    public void showMessage(String message);
    public void hideProgress();
    public void showProgress();
    public String getFromDate();
    public String getToDate();
    public void showToDateError();
    public void showFromDateError();
    public void showReports(ArrayList<ServiceTransaction> transactions);
}

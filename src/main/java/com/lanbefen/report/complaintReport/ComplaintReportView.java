package com.lanbefen.report.complaintReport;

import com.lanbefen.response.RechargeRecord;

import java.util.ArrayList;

/**
 * Screen contract: supplies the chosen dates and status to the presenter and shows its records,
 * messages, progress and field errors.
 */
public interface ComplaintReportView {

    void showComplaints(ArrayList<RechargeRecord> records);

    String getStatus();

    void showMessage(String message);

    void hideProgress();

    void showProgress();

    String getToDate();

    void showFromDateError();

    String getFromDate();

    void showToDateError();

}

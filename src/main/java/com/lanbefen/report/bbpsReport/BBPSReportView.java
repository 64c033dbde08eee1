/*
 * The screen a report presenter drives: it supplies the two dates and shows errors, messages or
 * transactions.
 */
package com.lanbefen.report.bbpsReport;

import java.util.ArrayList;

public interface BBPSReportView {
    String getFromDate();

    String getToDate();

    void showFromDateError();

    void showToDateError();

    void fetchReport();

    void showMessage(String message);

    void showTransactions(ArrayList<TransactionRecord> transactions);
}

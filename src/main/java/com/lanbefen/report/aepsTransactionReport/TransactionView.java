/*
 * Screen operations the presenter calls: read both dates, report errors, start loading, and show
 * the parsed records.
 */
package com.lanbefen.report.aepsTransactionReport;

import java.util.ArrayList;

public interface TransactionView {

    void showTransactions(ArrayList<TransactionRecord> transactionRecords);

    void showFromDateError();

    void showError(String serverErrorMessage);

    String getFromDate();

    String getToDate();

    void showToDateError();

    void onDatesValid();
}

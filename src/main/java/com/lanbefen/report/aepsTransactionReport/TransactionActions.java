/*
 * Presenter entry points: validate the dates, then fetch the transactions.
 */
package com.lanbefen.report.aepsTransactionReport;

public interface TransactionActions {

    public void submitSearch();

    void requestTransactions();
}

/*
 * Receives the outcome of a transaction search: error text, transaction body or failure body.
 */
package com.lanbefen.report.aepsTransactionReport.presenter;

public interface ResponseCallback {
    public void onError(String message);
    public void onTransactionsResponse(String responseBody);
    public void onStatusResponse(String responseBody);
}

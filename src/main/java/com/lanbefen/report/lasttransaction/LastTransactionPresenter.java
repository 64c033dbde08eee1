/*
 * Contract for a last-transactions request: a fetch call plus success, error, failure and end
 * callbacks.
 */
package com.lanbefen.report.lasttransaction;

public interface LastTransactionPresenter {

    void onRequestEnded();

    void onSuccessResponse(String response);

    void fetchLastTransactions();

    void onErrorResponse(String error);

    void onFailedResponse(String error);
}

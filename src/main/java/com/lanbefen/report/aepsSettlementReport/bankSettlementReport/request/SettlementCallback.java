/*
 * Receives a settlement request's outcome: a success body, a failure body, or an error message.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport.request;

public interface SettlementCallback {

    void onError(String s);

    void onSuccess(String s);

    void onFailure(String s);
}

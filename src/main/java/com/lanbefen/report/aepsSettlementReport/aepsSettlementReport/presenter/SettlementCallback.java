/*
 * Receives a settlement request's outcome: error text, a success body, or a failure body.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.presenter;

public interface SettlementCallback {

    public abstract void showError(String msg);

    public abstract void showSettlement(String result);

    public abstract void showFailure(String result);
}

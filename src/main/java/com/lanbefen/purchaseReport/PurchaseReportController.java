package com.lanbefen.purchaseReport;

/**
 * Takes the purchase report replies (tags PurchaseReport and PurchaseReportCredit) from
 * RechargeApiClient.
 */
public interface PurchaseReportController {
    void reset();
    void showError(String message);
    void handleSuccessBody(String response);
    void handleResponse(String response);
}

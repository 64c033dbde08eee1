/*
 * SettlementRemote's reply receiver: each on... method gets the still-encrypted body, while
 * showError gets plain text.
 */
package com.lanbefen.aepsSettlement.bankSettlement.remote;

public interface SettlementCallback {
    void showError(String message);
    void onOtpResponse(String data);
    void onSettlementFailure(String data);
    void onChargeFailure(String data);
    void onSettlementSuccess(String data);
    void onChargeSuccess(String data);
    void onOtpFailure(String data);
    void onBankDetails(String data);
}

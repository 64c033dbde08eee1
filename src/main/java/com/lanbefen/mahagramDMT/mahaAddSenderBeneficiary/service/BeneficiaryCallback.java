/*
 * Receives what BeneficiaryApiClient routes: success and failure pairs for each request, bank
 * names on one method, and onError for status text or the no-internet message.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.service;

public interface BeneficiaryCallback {
    void onAddSenderSuccess(String body);

    void onVerifyBeneficiarySuccess(String body);

    void onSenderOtpFailure(String body);

    void onError(String status);

    void onSenderOtpSuccess(String body);

    void onVerifyBeneficiaryFailure(String body);

    void onAddSenderFailure(String body);

    void onBankNamesLoaded(String body);

    void onAddBeneficiarySuccess(String body);

    void onAddBeneficiaryFailure(String body);
}

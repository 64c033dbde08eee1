package com.lanbefen.allEDMT.aAddSenderBeneficiary.listener;

/**
 * Receives the sender OTP resend and beneficiary account verification results of
 * BeneficiaryRepository. The bodies are the encrypted server bodies; showError gets a status text
 * or the no-internet message.
 */
public interface AddSenderListener {
    void onResendSuccess(String body);

    void onResendFailure(String body);

    void onVerifySuccess(String body);

    void onVerifyFailure(String body);

    void showError(String message);
}

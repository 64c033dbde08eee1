package com.lanbefen.obDMT.obAddSenderBeneficiary.listener;

/**
 * Receives the sender OTP resend and beneficiary verification results of SenderDetailsRepository.
 * The bodies are the encrypted server bodies; onError gets a status text or the no-internet
 * message.
 */
public interface AddBeneficiaryListener {
    void onResendOtpSuccess(String body);

    void onResendOtpFailure(String body);

    void onVerifyBeneficiarySuccess(String body);

    void onVerifyBeneficiaryFailure(String body);

    void onError(String message);
}

package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks;

/**
 * Receives resend-OTP and verify-OTP results; onAddError carries errors for both.
 */
public interface BeneficiaryActionListener {
    void onVerifyFailure(String message);

    void onAddError(String message);

    void onVerifySuccess(String message);

    void onResendFailure(String message);

    void onResendSuccess(String message);
}

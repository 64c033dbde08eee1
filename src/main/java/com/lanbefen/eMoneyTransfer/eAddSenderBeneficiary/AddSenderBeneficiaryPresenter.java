/*
 * Lists the actions a screen asks of its presenter: validating and submitting the sender and
 * beneficiary forms, loading bank names, and resending or verifying an OTP.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary;

public interface AddSenderBeneficiaryPresenter {
    void addSenderAndBeneficiary();
    void loadBankNames();
    void addBeneficiary();
    void resendOtp(String senderMobile, String beneficiaryId);
    void verifyOtp(String otp, String senderId, String beneficiaryId);
    void submitVerifyAccount();
    void submitSender();
    void submitBeneficiary();
}

package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary;

/**
 * The submit methods only validate and change screens. The other methods send encrypted requests.
 */
public interface AddSenderBeneficiaryPresenter {
    void addBeneficiary();
    void requestOtp();
    void updateBeneficiary();
    void sendBeneficiaryRequest(String senderId, String beneficiaryId);
    void verifyOtp(String otp, String senderId, String beneficiaryId);
    void submitAddBeneficiary();
    void submitVerifyOtp();
    void submitUpdate();
}

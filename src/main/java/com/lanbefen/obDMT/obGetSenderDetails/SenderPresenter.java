package com.lanbefen.obDMT.obGetSenderDetails;

/**
 * Actions OBGetSenderDetailsFragment asks of its presenter. validate only checks the number; the
 * other methods send encrypted requests.
 */
public interface SenderPresenter {
    void validate();

    void searchSender();

    void fetchBeneficiaries();

    void deleteBeneficiary();

    void resendBeneficiaryOtp(String firstName, String lastName, String accountNumber, String ifsc);

    void submitOtp(String otp);

    void verifyBeneficiaryOtp(String beneficiaryId, String selectedBeneficiaryId, String otp);
}

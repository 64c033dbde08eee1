package com.lanbefen.search;

/**
 * Actions SearchNumberFragment asks of its presenter. validate only checks the number; the other
 * methods send encrypted requests.
 */
public interface BeneficiaryUiCallback {
    void validate();

    void searchSender();

    void loadBeneficiaries();

    void deleteBeneficiary();

    void resendBeneficiaryOtp(String firstName, String lastName, String ifsc, String beneficiaryName);

    void verifyBeneficiary(String beneficiaryId, String accountNumber, String otp);

    void verifyBeneficiaryOtp(String otp);
}

package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary;

/**
 * Actions MahaAddSenderBeneficiaryActivity asks of its presenter. The submit methods only validate
 * the form; the others send the encrypted requests.
 */
public interface AddSenderBeneficiaryCallbacks {
    void submitBeneficiaryForm();

    void submitBeneficiary();

    void submitSender();

    void verifyBeneficiaryAccount();

    void addBeneficiary();

    void addSenderWithoutOtp();

    void addSender();

    void loadBankNames();
}

/*
 * Contract for a screen that the presenter reads transfer fields from, all as Strings, and reports
 * outcomes to. validateAmount calls proceedWithTransfer once all its checks pass.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer;

public interface TransferView {
    String getBeneficiaryName();

    String getSenderName();

    String getSenderId();

    String getBankName();

    void showTransferSuccess(String message);

    void showMessage(String message);

    void onEncryptionFailed();

    void showError(String message);

    void showAmountRequired();

    String getAmount();

    void proceedWithTransfer();

    String getIfscCode();

    String getBeneficiaryCode();

    String getBeneficiaryId();

    String getSenderMobileNumber();

    String getBeneficiaryAccountNo();

    String getTransferType();
}

package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks;

/**
 * Receives delete and update results; onAddError carries errors for both.
 */
public interface BeneficiaryActionListener {
    void onUpdateFailure(String message);

    void onAddError(String message);

    void onUpdateSuccess(String message);

    void onDeleteFailure(String message);

    void onDeleteSuccess(String message);
}

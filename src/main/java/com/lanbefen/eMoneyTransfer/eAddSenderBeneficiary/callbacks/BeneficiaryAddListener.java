/*
 * Callbacks for the outcome of adding a beneficiary and for loading bank names.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks;

public interface BeneficiaryAddListener {

    void onAddSuccess(String message);

    void onAddError(String message);

    void onAddFailure(String message);

    void onBankNamesLoaded(String names);
}

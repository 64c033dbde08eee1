package com.lanbefen.moneytransfer.beneficiary;

/**
 * Receives the delete, sender-details and beneficiary-list results of BeneficiaryRepository. The
 * bodies are the encrypted server bodies; showError gets a status text or the no-internet message.
 */
public interface BeneficiaryUiCallback {
    void onDeleteSuccess(String body);

    void onDeleteFailure(String body);

    void onSelectSuccess(String body);

    void onSelectFailure(String body);

    void onViewSuccess(String body);

    void onViewFailure(String body);

    void showError(String message);
}

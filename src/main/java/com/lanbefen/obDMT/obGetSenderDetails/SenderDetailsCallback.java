package com.lanbefen.obDMT.obGetSenderDetails;

/**
 * Receives the sender-details, beneficiary-list and delete results of SenderDetailsRepository.
 * The bodies are the encrypted server bodies; onError gets a status text or the no-internet
 * message.
 */
public interface SenderDetailsCallback {
    void onSenderDetailsSuccess(String body);

    void onSenderDetailsFailure(String body);

    void onBeneficiaryListSuccess(String body);

    void onBeneficiaryListFailure(String body);

    void onDeleteBeneficiarySuccess(String body);

    void onDeleteBeneficiaryFailure(String body);

    void onError(String message);
}

package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.service;

/**
 * Receives BeneficiaryApiClient results. The body arguments are the raw response body. onError
 * gets either a status or a message text.
 */
public interface BeneficiaryCallback {
    void onDeleteSuccess(String body);

    void onAddBeneficiarySuccess(String body);

    void onUpdateFailure(String body);

    void onError(String status);

    void onUpdateSuccess(String body);

    void onAddBeneficiaryFailure(String body);

    void onDeleteFailure(String body);

    void onVerifySuccess(String body);

    void onAddSenderSuccess(String body);

    void onAddSenderFailure(String body);
}

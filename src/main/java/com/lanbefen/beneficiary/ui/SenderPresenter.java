/*
 * Declares the sender screen's presenter: validate, searchSender, fetchBeneficiaries and
 * deleteBeneficiary start work, and the other methods take the encrypted replies and failures.
 */
package com.lanbefen.beneficiary.ui;

public interface SenderPresenter {
    void onError(String error);

    void onDetailsResponse(String body);

    void onDeleteFailed(String error);

    void onDetailsFailed(String error);

    void fetchBeneficiaries();

    void onDeleteResponse(String body);

    void deleteBeneficiary();

    void onBeneficiaryFailed(String error);

    void onBeneficiaryResponse(String body);

    void searchSender();

    void validate();
}

/*
 * Methods SearchNumberPresenter calls on the screen: reading the number, moving to add-sender or
 * add-beneficiary, and showing messages, dialogs and progress. dismissProgress and hideLoading are
 * each called on error paths.
 */
package com.lanbefen.search;

import com.lanbefen.beneficiary.model.Beneficiary;
import com.lanbefen.beneficiary.model.SenderDetails;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;

import java.util.List;

/**
 * Screen side of the AllE sender search, driven by SearchNumberPresenter.
 */
public interface SearchView {
    String getSenderMobileNumber();

    void submitSearch();

    void showSenderNumberError();

    void showError(String errorMessage);

    void showMessageAndAskOtp(String message);

    void showSenderDetails(SenderDetails senderDetails);

    void showBeneficiaries(List<Beneficiary> beneficiaryList);

    void openAddSender();

    void openAddBeneficiary();

    void showOtpResendDialog(String message);

    void showBeneficiaryOtpError(String message);

    void dismissProgress();

    void hideLoading();

    /**
     * Gets the name of what is missing, ending in a period, such as "SenderID." or "beneficiary
     * list.".
     */
    void onFetchError(String message);

    void showDialogMessage(String message);

    void showBeneficiaryDetails(TransferResponse result);
}

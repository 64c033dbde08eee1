/*
 * The screen side of the sender search. SenderPresenterImpl reads the typed number through it and
 * sends each outcome back through it: errors, OTP dialogs, lists and screen changes.
 */
package com.lanbefen.obDMT.obGetSenderDetails;

import com.lanbefen.obDMT.obGetSenderDetails.model.BeneficiaryDetails;
import com.lanbefen.obDMT.obGetSenderDetails.model.SenderDetails;

import java.util.ArrayList;

/**
 * Screen side of the OpenBank sender search, driven by SenderPresenterImpl.
 */
public interface SenderView {
    String getSenderMobile();

    void searchSender();

    void showSenderNumberError();

    void hideProgress();

    void showNetworkError();

    /**
     * field is the name of the missing value as the presenter passes it, for example "SenderID.".
     */
    void showFetchFailure(String field);

    void showError(String message);

    void showMessageAndAskOtp(String message);

    void showDialogMessage(String message);

    void showSenderDetails(SenderDetails senderDetails);

    void showBeneficiaries(ArrayList<BeneficiaryDetails> beneficiaryDetails);

    void openAddSender();

    void openAddBeneficiary();

    void showOtpResendDialog(String message);

    void showBeneficiaryVerified(String message);
}

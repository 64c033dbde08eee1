/*
 * Lists what the sender presenter calls on its screen: error, alert and dialog displays, sender
 * details and the beneficiary list, opening the add screens, starting the search, and reading the
 * typed number.
 */
package com.lanbefen.beneficiary.ui;

import com.lanbefen.beneficiary.model2.CustomerLimitResponse;
import com.lanbefen.beneficiary.model2.StatusResponse;

import java.util.List;

public interface SenderView {

    void showEmptyNumberError();

    void searchSender();

    void hideLoading();

    void showFetchError(String key);

    void showSenderDialog(String bodyString);

    void openAddSender();

    void openAddBeneficiary();

    void showBeneficiaries(List<StatusResponse> senderStatus);

    void showNetworkError();

    void showMessage(String statusTitle);

    void showSenderDetails(CustomerLimitResponse statusResponse);

    String getSenderNumber();
}

/*
 * Lists what the balance-transfer screen asks of its presenter: validating and sending transfers
 * or reversals, loading downline members, looking up a user, and handling the encrypted replies.
 */
package com.lanbefen.balanceTransfer;

public interface BalanceTransferPresenter {
    void showError(String message);

    void hideProgress();

    void submitTransfer();

    void loadDownlines();

    void parseDownlines(String json);

    void confirmTransfer();

    void reverseBalance();

    void validateReversal();

    void onSuccessResponse(String jsonText);

    void viewUser();

    void onFailureResponse(String jsonText);
}

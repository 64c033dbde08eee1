/*
 * Result hooks for a transfer submission, implemented by MoneyTransferPresenter.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer.api;

public interface TransferCallback {
    void onTransferResponse(String message);

    void onTransferError(String message);

    void onTransferFailure(String message);
}

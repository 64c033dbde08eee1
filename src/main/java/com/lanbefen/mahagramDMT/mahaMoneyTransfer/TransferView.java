/*
 * Lists what TransferPresenterImpl needs from the screen: the amount and payment type, plus one
 * display method for each validation, fetch, error or result case.
 */
package com.lanbefen.mahagramDMT.mahaMoneyTransfer;

import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;

public interface TransferView {
    void showTypeRequired();

    void showToast(String message);

    void showDataError();

    void showError(String message);

    void showAmountError();

    String getAmount();

    void showConfirmDialog();

    void showFetchError(String param);

    void showTransferResult(TransferResponse transferResponse);

    String getPaymentType();
}

/*
 * Lets the presenter read the amount, transfer type and PIN entered on screen and report errors,
 * confirmations and results.
 */
package com.lanbefen.obDMT.obMoneyTransfer;

public interface TransferView {
    void showTypeError();
    void showMessage(String message);
    void showFetchError();
    void showDialogMessage(String message);
    void showAmountError();
    void showConfirmDialog();
    void showFetchFailure(String parameter);
    String getAmount();
    String getTransferType();
    String getRechargePin();
}

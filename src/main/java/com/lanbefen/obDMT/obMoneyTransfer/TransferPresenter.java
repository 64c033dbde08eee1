/*
 * Lets the view start validation and, after the user confirms, the transfer itself.
 */
package com.lanbefen.obDMT.obMoneyTransfer;

public interface TransferPresenter {
    void validateAndConfirm();
    void submitTransfer();
}

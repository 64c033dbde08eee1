/*
 * Presenter actions: validate the amount, then submit with the entered PIN.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer;

public interface TransferPresenter {
    void validateAmount();

    void submitTransfer(final String pin);
}

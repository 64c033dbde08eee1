/*
 * Declares the activity's two steps: validate the form, then submit the confirmed transfer.
 */
package com.lanbefen.mahagramDMT.mahaMoneyTransfer;

public interface TransferPresenter {

    public void validate();
    public void submitTransfer();
}

package com.lanbefen.allEDMT.aMoneyTransfer.callback;

/**
 * Receives the outcome of transferMoney in MoneyTransferApi.
 */
public interface MoneyTransferListener {
    void onSuccess(String desc);
    void onError(String message);
    void onFailure(String message);
}

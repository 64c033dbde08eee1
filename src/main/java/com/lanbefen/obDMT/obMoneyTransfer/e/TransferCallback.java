/*
 * Receives the outcome of a money transfer, each outcome carrying a message string.
 */
package com.lanbefen.obDMT.obMoneyTransfer.e;

public interface TransferCallback {

    void onSuccess(String message);
    void onError(String message);
    void onFailure(String message);
}

/*
 * Three string hooks through which TransferRequester reports a transfer outcome.
 */
package com.lanbefen.mahagramDMT.mahaMoneyTransfer.api;

public interface TransferCallback {
    void onSuccess(String aString);
    void onError(String aString);
    void onFailure(String aString);
}

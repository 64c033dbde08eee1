/*
 * Delivers the bank names text from a successful lookup, or an error message.
 */
package com.lanbefen.v.bank;

public interface BankNamesCallback {
    void onBankNames(String bankNames);
    void onError(String message);
}

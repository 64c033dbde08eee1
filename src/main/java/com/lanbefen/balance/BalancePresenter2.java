package com.lanbefen.balance;

/**
 * Asks for the user's balances (tag CheckAvailableBalance) and hands the reply to a
 * BalanceListener.
 */
public interface BalancePresenter2 {
    void showMessage(String msg);
    void hideProgress();
    void showError(String error);
    void parseBalanceResponse(String responseString);
    void requestBalance();
}

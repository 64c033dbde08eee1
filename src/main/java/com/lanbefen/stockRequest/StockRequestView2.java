/*
 * Describes the stock request screen as the presenter sees it: getters for amount, pay mode,
 * balance type, bank, UTR number, parent id and remark, plus error, message, bank-list and
 * confirmation displays.
 */
package com.lanbefen.stockRequest;

import java.util.ArrayList;

public interface StockRequestView2 {
    void showSelectBalanceTypeError();

    void showSelectPayModeError();

    void showBanks(ArrayList<BankAccount> bankAccounts);

    String getPayMode();

    String getBalanceType();

    String getBankName();

    void showError(String message);

    void hideProgress();

    void showMessage(String message);

    void showEnterAmountError();

    String getAmount();

    String getUtrNumber();

    void showConfirmDialog();

    void showUtrError();

    void showBankError();

    String getParentId();

    String getRemark();
}

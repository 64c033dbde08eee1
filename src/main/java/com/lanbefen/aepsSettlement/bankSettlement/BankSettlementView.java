/*
 * Methods the presenter drives: show... methods display results and per-field errors, get...
 * methods return the form's current text, and showConfirmDialog is reached only after
 * validateInput passes.
 */
package com.lanbefen.aepsSettlement.bankSettlement;

import com.lanbefen.aepsSettlement.bankSettlement.model.SettlementCharge;
import com.lanbefen.stockRequest.BankAccount;

import java.util.ArrayList;

public interface BankSettlementView {
    void showError(String message);
    void showSettlementSuccess(String message);
    void showOtpError(String message);
    void showOtpPrompt();
    void showChargeList(ArrayList<SettlementCharge> arrayList);
    void showBankList(ArrayList<BankAccount> arrayList);
    void showBankError();
    void showTypeError();
    void showAmountError();
    void showPinError();
    String getBankName();
    String getIfscCode();
    String getAccountNumber();
    /**
     * Raw text that fetchCharge and submitSettlement parse as a double.
     */
    String getAmount();
    String getRemark();
    String getPayMode();
    String getType();
    String getRechargePin();
    void showConfirmDialog();
}

/*
 * Operations the presenter uses on the add-bank screen. The getters supply form values for
 * requests, each show...Error method flags one field, and the remaining callbacks report verify,
 * add and bank-list results.
 */
package com.lanbefen.aepsSettlement.addBank;

import com.lanbefen.allEDMT.aAddSenderBeneficiary.model.BankItem;

import java.util.List;

public interface AddBankView {

    String getBankName();
    String getAccountNumber();
    String getIfscCode();
    String getAccountName();
    String getBranchName();
    String getRemark();
    String getSessionUserId();
    void showBankNameError();
    void showAccountNumberError();
    void showIfscError();
    void showAccountNameError();
    void showBranchError();
    void onAddBankSuccess(String response);
    void onVerifySuccess(String response);
    void showError(String s);
    void showConfirmDialog();
    void showBankList(List<BankItem> response);
}

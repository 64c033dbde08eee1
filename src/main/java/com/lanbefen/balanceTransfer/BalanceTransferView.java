/*
 * Gives the balance-transfer presenter access to its screen. The getters return form and session
 * values as strings, which the presenter validates and puts into requests. The show methods report
 * errors, ask for confirmation or a PIN, and display results.
 */
package com.lanbefen.balanceTransfer;

import com.lanbefen.response.UserProfile2;

import java.util.ArrayList;

public interface BalanceTransferView  {

    void showMinAmountError();

    public String getBalanceType();

    void showBalanceTypeError();

    /**
     * Position 0 means no type was chosen. The presenter uses 1 and 2 to pick the session balance
     * it compares against.
     */
    public Integer getBalanceTypePosition();


    String getParentId();

    public String getSenderOpeningBalance();

    void showMemberError();

    public String getReceiverId();

    public String getSenderId();

    public String getAmount();

    String getTransferType();

    void showInvalidPinDialog(String message);

    void showToastMessage(String message);

    void hideProgress();

    String getRechargePin();

    void showSuccessDialog(String message);

    String getMobileNumber();

    void showProgress();

    void showInvalidAmountError();

    void showMemberList(ArrayList<UserProfile2> list);

    void showConfirmDialog();


    String getDmrBalance();

    String getInsufficientBalanceMessage();

    void showLowBalanceDialog(String s);

    String getRemark();
}

/*
 * Contract the reverse-request presenter uses to read form values from the screen and to report
 * validation errors, results and the downline member list back to it.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

import com.lanbefen.response.UserProfile2;

import java.util.ArrayList;

public interface BalanceReverseRequestView {
    void showToast(String message);
    String getBalanceType();
    void showBalanceTypeError();
    String getSenderOpeningBalance();
    String getReceiverId();
    String getSenderId();
    void showReceiverError();
    void showSuccess(String message);
    void showFailure(String message);
    void showAmountError();
    String getAmount();
    String getRemark();
    void setReceiverSuggestions(ArrayList<UserProfile2> receicersList);
    void showConfirmDialog();


}

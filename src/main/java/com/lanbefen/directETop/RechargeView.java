/*
 * Contract the presenter uses to read recharge input and push results back to the screen. Getters
 * supply the request fields, show methods report errors and results, and proceedWithRecharge and
 * startMobileNumberFetch hand control back after validation.
 */
package com.lanbefen.directETop;

import com.lanbefen.operator.model.OperatorInfo;
import com.lanbefen.operator.model.TopUpMobileResponse;

import java.util.ArrayList;

// View interface
public  interface RechargeView  {
    int getOperatorId();
    String getAmount();
    String getConsumerNo();
    String getServiceId();
    String getRechargePin();
    void showOperatorError();
    void showConsumerNoError();
    void showAmountError();
    void proceedWithRecharge();
    void showMessage(String message);
    void showOperators(ArrayList<OperatorInfo> operators);
    void showMobileNumber(TopUpMobileResponse mobileResponse);
    void startMobileNumberFetch();
    void showPinError(String message);
    void showRechargeResult(String result);
}

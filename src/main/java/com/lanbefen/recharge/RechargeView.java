/*
 * Contract between recharge screens and their logic. Getters supply form input such as service id,
 * mobile number, operator code, id and name, amount and PIN. The other methods show field errors,
 * progress, operator lists, report lists, a confirm dialog, and the replies to plan, offer, info,
 * heavy-recharge and recharge requests.
 */
package com.lanbefen.recharge;

import com.lanbefen.response.RechargeTransaction;

import java.util.ArrayList;

public interface RechargeView {
    void startHeavyRecharge();
    void showMessage(String message);
    void showOperatorError();
    void showSelectOperatorMessage();
    String getServiceId();
    String getMobileNumber();
    Integer getOperatorCode();
    void startViewInfo();
    void startROffer();
    void showViewInfoReply(String reply);

    void showMobileNumberError();

    void showOperators(ArrayList<Object> transactions);
    void showAmountError();
    void showProgress();

    void showPlansReply(String plans);
    void showReportList(ArrayList<RechargeTransaction> reportList);
    void hideProgress();

    void showRechargeResult(String result);

    void showROfferReply(String rOffers);
    void showHeavyRechargeReply(String reply);
    String getSelectedOperatorCode();
    String getAmount();
    void showPinError(String message);

    String getRechargePin();

    Integer getOperatorId();

    void startViewPlan();

    String getOperatorName();

    void showConfirmDialog();
}

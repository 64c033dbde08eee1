/*
 * Defines what ReverseRequestPresenter needs from its screen: the date inputs and their errors,
 * loading control, messages, and display of requests and decision replies.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import java.util.ArrayList;

public interface ReverseRequestView {
    void showRequests(ArrayList<BalanceReverseRequest> requests);

    void showDecisionResult(String response);

    void showMessage(String str);

    void hideLoading();

    void showLoading();

    String getFromDate();

    String getToDate();

    void showToDateError();

    void showFromDateError();
}

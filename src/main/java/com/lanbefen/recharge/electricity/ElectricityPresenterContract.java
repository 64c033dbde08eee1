/*
 * Actions the fragment triggers, plus the success and error callbacks the API client delivers for
 * the bill fetch and the payment.
 */
package com.lanbefen.recharge.electricity;

public interface ElectricityPresenterContract {
    void onError(String error);

    void hideLoader();

    void onPayClicked();

    void onPayError(String response);
    void onPayResponse(String response);
    void onFetchRequested();
    void onBillFetched(String response);
    void onBillError(String response);
    void onPayRequested();
}

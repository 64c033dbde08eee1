/*
 * Screen contract the presenter drives: reading the amount and balance type, showing errors,
 * messages and loading, and receiving the decrypted order reply.
 */
package com.lanbefen.razorPay;

public interface PaymentView {
    void showBalanceTypeError();

    void showMessage(String msg);

    void hideLoading();

    void showError(String msg);

    void showLoading();

    void showAmountError();

    String getAmount();

    String getBalanceType();

    void onOrderResponse(String response);
}

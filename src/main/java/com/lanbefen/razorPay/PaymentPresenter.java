/*
 * Contract for the payment screen's logic: checking input and starting an order, checking a
 * payment's status, and handling decrypted server replies.
 */
package com.lanbefen.razorPay;

public interface PaymentPresenter {

    void showMessage(String msg);

    void pay();

    void handleBalanceResponse(String data);

    void handleOrderResponse(String data);

    void handleFailResponse(String data);

    void handleBalanceFailure(String data);

    void checkPaymentStatus(String orderId, String paymentId);
}

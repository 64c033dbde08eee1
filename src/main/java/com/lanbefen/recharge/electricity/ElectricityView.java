/*
 * Everything the presenter needs from the screen: getters that supply the raw field values it
 * packs into requests, and display methods it calls to show validation errors, the loader, bill
 * details, the confirmation dialog and results.
 */
package com.lanbefen.recharge.electricity;

public interface ElectricityView {
    String getRechargePin();
    String getServiceId();
    String getConsumerName();
    void showConsumerNumberError();
    String getDueDate();
    Integer getOperatorId();
    void showResponse(String message);

    String getMobileNumber();
    void showLoader();
    void showPaymentSuccess(String message);
    void hideLoader();
    void showAmountError();
    String getAmount();
    String getDeviceId();
    void showOperatorError();
    Integer getOperatorPosition();
    String getConsumerNumber();
    void showBillDetails(BillResponse response);
    void showConfirmDialog();
}

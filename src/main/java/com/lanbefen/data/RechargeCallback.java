package com.lanbefen.data;

public interface RechargeCallback {
    void onUnexpectedStatus(String body);
    void onOperatorsSuccess(String body);
    void onStatesFailure(String body);
    void onStatesSuccess(String body);
    void onCustomerSuccess(String body);
    void onCustomerFailure(String body);
    void onDthPackagesSuccess(String body);
    void onPlansFailure(String body);
    void onPlansSuccess(String body);
    void onOperatorsFailure(String body);
    void onSetUpBoxFailure(String body);
    void onSetUpBoxSuccess(String body);

}

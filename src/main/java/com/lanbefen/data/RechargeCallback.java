/*
 * Receives the outcomes of RechargeRequester's network calls as strings: a response body, an HTTP
 * code as text, or an error message. Most request kinds have paired success and failure methods,
 * and onUnexpectedStatus takes a status that matched neither.
 */
package com.lanbefen.data;

public interface RechargeCallback {
    void onUnexpectedStatus(String body);
    void onPriceSuccess(String body);
    void onPackagesFailure(String body);
    void onPackagesSuccess(String body);
    void onBookingSuccess(String body);
    void onBookingFailure(String body);
    void onStatesSuccess(String body);
    void onOperatorsFailure(String body);
    void onOperatorsSuccess(String body);
    void onPriceFailure(String body);
    void onSetUpBoxFailure(String body);
    void onSetUpBoxSuccess(String body);

}

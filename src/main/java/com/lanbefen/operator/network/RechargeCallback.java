/*
 * Replies the API client delivers: a success and failure pair per request, each carrying an
 * encrypted body, plus onError with plain text.
 */
package com.lanbefen.operator.network;

// Callback interface
public interface RechargeCallback {
    void onOperatorListResponse(String operators);
    void onOperatorListFailure(String failure);
    void onRechargeFailure(String failure);
    void onRechargeSuccess(String successResponse);
    void onError(String message);
    void onMobileNumberSuccess(String response);
    void onMobileNumberFailure(String failure);
}

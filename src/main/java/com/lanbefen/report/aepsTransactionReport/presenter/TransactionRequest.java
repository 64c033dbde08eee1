/*
 * Sends an AEPS transaction search through the shared Retrofit client and reports the result to
 * the callback field. Each reply goes to one of three callback methods: onTransactionsResponse for
 * a SUCCESS status, onStatusResponse for FAILURE, and onError for everything else. callback must
 * be assigned before a reply comes back, since every branch calls it.
 */
package com.lanbefen.report.aepsTransactionReport.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionRequest {

    public ResponseCallback callback = null;
    private Validator validator = new Validator();
    private RequestValidator requestValidator = new RequestValidator();

    public void sendRequest(String keyData, String request) {

        // The API method takes the request before the key, the reverse of this method's parameter
        // order.
        RechargeApi.thirdRetrofit.create(RechargeApi.class)
                .selectAepsSearch(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        requestValidator.validate("onFailure", t.getMessage());
                        callback.onError(ErrorMessages.serverErrorMessage);
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                        try {
                            // Any code other than 200, a reply the validator finds empty, or an
                            // exception while reading the reply ends in the generic server error
                            // message.
                            if (response.code() == 200) {
                                if (validator.isEmptyReply(response.body())) {
                                    callback.onError(ErrorMessages.serverErrorMessage);
                                } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    requestValidator.validate("onResponseBody", response.body().getBody());
                                    callback.onTransactionsResponse(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                    callback.onStatusResponse(response.body().getBody());
                                } else {
                                    // Unrecognised statuses are passed on as the message itself,
                                    // so the user sees the server's own status text.
                                    callback.onError(response.body().getStatus());
                                }
                            } else {
                                callback.onError(ErrorMessages.serverErrorMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(ErrorMessages.serverErrorMessage);
                        }

                    }
                });
    }

}

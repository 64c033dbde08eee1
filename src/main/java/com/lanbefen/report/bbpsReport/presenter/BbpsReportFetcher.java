/*
 * Sends a BBPS search request through a Retrofit client and reports the reply through the public
 * callback field, which must be set before the reply arrives. A 200 reply with a non-empty body
 * goes to onSuccess or onFailure by its status text, and any other status text goes to onError.
 * Non-200 codes, empty replies, thrown exceptions and network failures go to onError with the
 * shared server error message.
 */
package com.lanbefen.report.bbpsReport.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the BBPS transaction report and reports the result through callback. Each response
 * path ends in a callback method.
 */
public class BbpsReportFetcher {

    /**
     * Assigned by the caller; every response path calls it, so it must be non-null before
     * fetchReport's reply comes back.
     */
    public BbpsReportCallback callback = null;
    private Validator validator = new Validator();
    private RequestValidator logger = new RequestValidator();

    public void fetchReport(String keyData, String request) {
        // The endpoint takes the request first and the key data second, the reverse of
        // fetchReport's parameter order.
        RechargeApi
                .fourthRetrofit
                .create(RechargeApi.class)
                .selectBbpsSearch(request , keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        try {
                            if (response.code() == 200) {
                                // Checked before reading the status, so an empty reply never
                                // reaches the status comparisons below.
                                if (validator.isEmptyReply(response.body())) {
                                    callback.onError(ErrorMessages.serverErrorMessage);
                                    return;
                                }
                                // Status matching ignores case, so "success" and "SUCCESS" both go
                                // to onSuccess; a null status throws and lands in the catch as a
                                // server error.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    logger.validate("onResponseBody" , response.body().getBody());
                                    callback.onSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                    callback.onFailure(response.body().getBody());
                                } else callback.onError(response.body().getStatus());
                            } else {
                                callback.onError(ErrorMessages.serverErrorMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(ErrorMessages.serverErrorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        logger.validate("onFailure" , t.getMessage());
                        callback.onError(ErrorMessages.serverErrorMessage);
                    }
                });
    }

}

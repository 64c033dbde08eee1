/*
 * Sends an email-update request through RechargeApi and reports the outcome to one
 * EmailChangeCallback. changeEmail builds the call from the shared mainRetrofit instance and
 * enqueues it, so it returns before any callback method runs. A 200 reply is sorted by its status
 * text into onSuccess, onFailure or onError. Any other reply code, an exception while the reply is
 * handled, or a transport failure ends in onError with a stock message from ErrorMessages.
 */
package com.lanbefen.changeEmail.service;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailChangeService {

    /**
     * Must be assigned before changeEmail is called, because every outcome path below calls it.
     */
    public EmailChangeCallback callback = null;

    RequestValidator logger = new RequestValidator();

    public void changeEmail(String request, String keyData) {

        RechargeApi rechargeApi = RechargeApi.mainRetrofit.create(RechargeApi.class);

        Call<ApiResponse> changeEmailCall = rechargeApi.updateEmail(request, keyData);
        changeEmailCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        // Status is matched ignoring case, so "success" also qualifies. An empty
                        // body falls through to the last branch even when the status is SUCCESS or
                        // FAILURE.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBodyS", response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBodyF", response.body().getBody());
                            callback.onFailure(response.body().getBody());
                        } else {
                            logger.validate("onResponseBodyE", response.body().getBody());
                            // This branch passes the status text to onError, not the body.
                            callback.onError(response.body().getStatus());
                        }
                    } else {
                        callback.onError(ErrorMessages.wrongResponseMessage);
                    }
                } catch (Exception e) {
                    // Exceptions from reading the body or from the callback are printed and
                    // reported to callback as an error.
                    e.printStackTrace();
                    callback.onError(ErrorMessages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.noInternetMessage);
            }
        });
    }
}

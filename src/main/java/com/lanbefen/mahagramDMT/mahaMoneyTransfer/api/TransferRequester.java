/*
 * Sends one money-transfer request asynchronously through Retrofit and reports the outcome to the
 * public callback field. transfer creates the service from the shared
 * BeneficiaryApiService.retrofit and enqueues moneyTransfer with the two strings. The anonymous
 * Callback then sends a SUCCESS body to onSuccess, a FAILURE body to onFailure, and everything
 * else to onError. The callback is used without a null check, so assign it before calling
 * transfer.
 */
package com.lanbefen.mahagramDMT.mahaMoneyTransfer.api;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.beneficiary.api2.BeneficiaryApiService;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.RequestValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferRequester {

    /**
     * Read when the response arrives, not when transfer is called, so reassigning it redirects any
     * call still in flight.
     */
    public TransferCallback callback = null;

    public void transfer(String request, String keyData) {
        BeneficiaryApiService.retrofit.create(BeneficiaryApiService.class).moneyTransfer(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Runs when no HTTP response arrived at all; the throwable's message is logged
                // before the caller is told.
                new RequestValidator().validate("onFailure", t.getMessage());
                callback.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The try also wraps the callback calls, so an exception thrown inside onSuccess
                // is caught below and followed by onError with the no-internet message.
                try {
                    RequestValidator logger = new RequestValidator();

                    // Any HTTP code but 200 reports the no-internet message. Status matching
                    // ignores case, so "success" counts; an empty body falls through to onError
                    // with the raw status.
                    if (response.code() == 200){
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            callback.onSuccess(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            callback.onFailure(response.body().getBody());

                        } else {
                            // The status, not the body, becomes the error text: status "PENDING"
                            // with body "x" reports "PENDING".
                            callback.onError(response.body().getStatus());
                        }

                    } else {
                        callback.onError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e){
                    // If anything above throws, it is printed and the no-internet message is reported.
                    e.printStackTrace();
                    callback.onError(ErrorMessages.noInternetMessage);
                }
            }
        });

    }

}

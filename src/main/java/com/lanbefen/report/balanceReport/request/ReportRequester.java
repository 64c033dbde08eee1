/*
 * Calls the downline member report endpoint asynchronously and hands the reply to a
 * ReportRequestCallback according to the status in the ApiResponse.
 */
package com.lanbefen.report.balanceReport.request;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downline member list call for the balance report's member field
 */
public class ReportRequester {

    /**
     * Must be set before sendRequest, because both Retrofit handlers report through it.
     */
    public ReportRequestCallback callback = null;
    RequestValidator logger = new RequestValidator();

    /**
     * This is API Caller Method
     * @param request
     * @param keyData
     */
    public void sendRequest(String request, String keyData){

        // A new service is built from the shared RechargeApi.mainRetrofit on each call, and
        // enqueue sends the call asynchronously.
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);

        Call<ApiResponse> call = api.downlineMemberReport(request, keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator validator = new RequestValidator();
                    // On HTTP 200, a SUCCESS status with a non-empty body goes to onSuccess and a
                    // FAILURE status with a non-empty body goes to onFailure, with status compared
                    // ignoring case. Anything else goes to onError with the status text, so status
                    // "SUCCESS" with body "" yields onError("SUCCESS"). Any other HTTP code gives
                    // the generic wrong-response message.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                && !response.body().getBody().equals("")) {
                            validator.validate("onResponseBodyS",
                                    response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")
                                && !response.body().getBody().equals("")) {
                            validator.validate("onResponseBodyF",
                                    response.body().getBody());
                            callback.onFailure(response.body().getBody());
                        } else {
                            validator.validate("onResponseBodyE",
                                    response.body().getBody());
                            callback.onError(response.body().getStatus());
                        }
                    } else {
                        callback.onError(ErrorMessages.wrongResponseMessage);
                    }
                }
                catch (Exception e){
                    // Any exception here, such as a missing body, is printed and reported as the
                    // generic wrong-response message.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(ErrorMessages.wrongResponseMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A transport failure is always reported as the no-internet message, whatever its
                // cause.
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.noInternetMessage);
            }
        });
    }

}

/*
 * Requests user-wise offers through mainRetrofit and reports exactly one OfferCallback method per
 * reply that parses. Transport failures go to onError, and non-200 codes go to onInvalidResponse
 * with a fixed message. Server status SUCCESS or FAILURE with a non-empty body goes to onSuccess
 * or onFailure, and anything else goes to onInvalidResponse with the status text. The callback's
 * onFailure means a server-side FAILURE status, not Retrofit's transport failure.
 */
package com.lanbefen.userwiseOffer.callback;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.api.RechargeApi;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.RequestValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserwiseOfferFetcher {


    /**
     * Must be assigned before fetchOffers, since both Retrofit callbacks call it without a null
     * check.
     */
    public OfferCallback callback = null;
    RequestValidator logger = new RequestValidator();


    public void fetchOffers(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectUserwiseOffer(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator logger = new RequestValidator();
                    // The code is checked before the body is read, so an error reply with no
                    // parsed body still reports wrongResponseMessage.
                    if (response.code() != 200) {
                        callback.onInvalidResponse(ErrorMessages.wrongResponseMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        logger.validate("onResponseBodyS", response.body().getBody());
                        callback.onSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                        logger.validate("onResponseBodyF", response.body().getBody());
                        callback.onFailure(response.body().getBody());
                    } else {
                        logger.validate("onResponseBodyE", response.body().getBody());
                        // Passes the status, not the body, since the body may be empty here.
                        callback.onInvalidResponse(response.body().getStatus());
                    }
                } catch (Exception e) {
                    // A null body, Status, Body or callback throws NullPointerException above, and
                    // it is only printed, so no callback runs for that reply.
                    e.printStackTrace();
                }
            }
        });
    }

}

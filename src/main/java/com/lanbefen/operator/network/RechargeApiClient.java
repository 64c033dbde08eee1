/*
 * Sends the three recharge-screen requests through a Retrofit service created from
 * RechargeApi.mainRetrofit and turns each asynchronous reply into one RechargeCallback call. The
 * three methods share identical reply handling, differing only in the endpoint called and which
 * listener pair receives the still-encrypted body. Transport failures reach onError with the fetch
 * error message, while HTTP-level outcomes are sorted in onResponse. The public listener field is
 * the only link back to the caller and must be set before a request is queued.
 */
package com.lanbefen.operator.network;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeApiClient {

    /**
     * Starts null and must be assigned before any request method is called, because every reply
     * path calls through it.
     */
    public RechargeCallback listener = null;
    /**
     * Receives tagged copies of successful bodies and failure messages.
     */
    private RequestValidator logger;
    private Validator validator;
    public RechargeApiClient() {
        logger = new RequestValidator();
        validator = new Validator();
    }

    /**
     * Responses are dispatched in this order. A non-200 code, including server errors, shows the
     * no-internet message. Then the body is checked with isEmptyReply. The status is then compared
     * case-insensitively: SUCCESS or FAILURE passes the still-encrypted body on, and any other
     * status text becomes the onError message.
     */
    public void recharge(String globalRequest, String userData) {

        // The call is queued, so this method returns at once and the callback runs when a reply or
        // a failure comes in.
        RechargeApi.mainRetrofit.create(RechargeApi.class).rechargeAndroid(globalRequest, userData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200 ) {
                        listener.onError(ErrorMessages.noInternetMessage);
                        return;
                    }
                    if (validator.isEmptyReply(response.body())) {
                        listener.onError(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        listener.onRechargeSuccess(response.body().getBody());
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        listener.onRechargeFailure(response.body().getBody());
                        return;
                    }
                    listener.onError(response.body().getStatus());
                } catch (Exception e) {
                    // An exception thrown while dispatching is only printed; no listener method is
                    // called for that reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Throwable.getMessage() may be null; it is only logged, and the user is shown the
                // fixed fetch error message.
                logger.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Same dispatch as recharge, sending the encrypted operator-id payload with the user data;
     * SUCCESS and FAILURE bodies go to onMobileNumberSuccess and onMobileNumberFailure.
     */
    public void fetchMobileNumber(String globalRequest, String userData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectDirectETopUpMobileNumber(globalRequest, userData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200 ) {
                        listener.onError(ErrorMessages.noInternetMessage);
                        return;
                    }
                    // isEmptyReply runs before any getStatus call, and an empty reply maps to the
                    // server error message rather than the no-internet one.
                    if (validator.isEmptyReply(response.body())) {
                        listener.onError(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        listener.onMobileNumberSuccess(response.body().getBody());
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        listener.onMobileNumberFailure(response.body().getBody());
                        return;
                    }

                    listener.onError(response.body().getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.fetchErrorMessage);
            }
        });

    }

    /**
     * Takes no request payload, only user data; otherwise the dispatch matches recharge, with
     * bodies routed to the operator-list handlers.
     */
    public void fetchOperatorList(String userData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class).directETopUpSelectOperator(userData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200 ) {
                        listener.onError(ErrorMessages.noInternetMessage);
                        return;
                    }
                    if (validator.isEmptyReply(response.body())) {
                        listener.onError(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        listener.onOperatorListResponse(response.body().getBody());
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        listener.onOperatorListFailure(response.body().getBody());
                        return;
                    }

                    // Any other status string is passed unchanged to onError, which the presenter
                    // shows to the user as-is.
                    listener.onError(response.body().getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.fetchErrorMessage);
            }
        });
    }
}

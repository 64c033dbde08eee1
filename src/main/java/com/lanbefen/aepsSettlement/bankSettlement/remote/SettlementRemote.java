/*
 * Sends four kinds of request through RechargeApi, each built from the shared
 * RechargeApi.mainRetrofit and each carrying an encrypted user key and a request body. enqueue
 * returns at once and the reply is handled later in onResponse or onFailure. Each reply is routed
 * in the same way: the HTTP code, then the body, then the status text, to one method of the
 * callback field. A transport failure or an exception while routing becomes serverErrorMessage.
 */
package com.lanbefen.aepsSettlement.bankSettlement.remote;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettlementRemote {

    /**
     * Public and null by default. It is read when a reply arrives, not when the call is made, so
     * it must be assigned before a request is enqueued; every reply path, including the catch
     * blocks, calls it.
     */
    public SettlementCallback callback = null;
    RequestValidator logger = new RequestValidator();
    Validator validator = new Validator();

    /**
     * generateAepsOtp takes the body first and the key second, the reverse of this method's
     * parameters; the same order holds for the three other requests.
     */
    public void requestOtp(String encryptedKey, String requestBody) {
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);
        Call<ApiResponse> request = api.generateAepsOtp(requestBody, encryptedKey);
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Order of checks: a non-200 code first, then a body for which isEmptyReply
                    // returns true, then the status matched ignoring case. Any other status text
                    // is itself shown as the error.
                    if (response.code() != 200) {
                        callback.showError(ErrorMessages.serverErrorMessage);
                    } else if (validator.isEmptyReply(response.body()))
                        callback.showError(ErrorMessages.serverErrorMessage);
                    else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onOtpResponse(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE"))
                        callback.onOtpFailure(response.body().getBody());
                    else
                        callback.showError(response.body().getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.serverErrorMessage);
            }


        });
    }

    /**
     * SUCCESS goes to onChargeSuccess and FAILURE to onChargeFailure.
     */
    public void fetchCharge(String encryptedKey, String requestBody) {
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);
        Call<ApiResponse> request = api.selectAepsBankSettlementCharge(requestBody, encryptedKey);
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.showError(ErrorMessages.serverErrorMessage);
                    } else if (validator.isEmptyReply(response.body()))
                        callback.showError(ErrorMessages.serverErrorMessage);
                    else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onChargeSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE"))
                        callback.onChargeFailure(response.body().getBody());
                    else
                        callback.showError(response.body().getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.serverErrorMessage);
            }


        });
    }

    /**
     * A FAILURE status goes to onSettlementFailure, as no separate bank-details failure callback
     * exists, so the presenter's OTP text checks also apply to these replies.
     */
    public void fetchBankDetails(String encryptedKey, String requestBody) {
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);
        Call<ApiResponse> request = api.selectBankDetails(requestBody, encryptedKey);
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.showError(ErrorMessages.serverErrorMessage);
                    } else if (validator.isEmptyReply(response.body()))
                        callback.showError(ErrorMessages.serverErrorMessage);
                    else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onBankDetails(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE"))
                        callback.onSettlementFailure(response.body().getBody());
                    else
                        callback.showError(response.body().getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.serverErrorMessage);
            }


        });
    }

    /**
     * SUCCESS goes to onSettlementSuccess and FAILURE to onSettlementFailure.
     */
    public void submitSettlement(String encryptedKey, String requestBody) {
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);
        Call<ApiResponse> request = api.requestAepsBankSettlement(requestBody, encryptedKey);
        request.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.showError(ErrorMessages.serverErrorMessage);
                    } else if (validator.isEmptyReply(response.body()))
                        callback.showError(ErrorMessages.serverErrorMessage);
                    else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onSettlementSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE"))
                        callback.onSettlementFailure(response.body().getBody());
                    else
                        callback.showError(response.body().getStatus());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showError(ErrorMessages.serverErrorMessage);
                }
            }

            // Same handling as the other requests: the message is logged and serverErrorMessage is
            // reported.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.serverErrorMessage);
            }


        });
    }

}

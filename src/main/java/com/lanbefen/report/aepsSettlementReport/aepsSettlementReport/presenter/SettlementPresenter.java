/*
 * Fetches the two settlement reports from the server and reports each reply through the public
 * callback. Both methods build the Retrofit service from the shared RechargeApi.mainRetrofit and
 * enqueue the call asynchronously. They sort the reply the same way: an HTTP 200 with a usable
 * body is routed by its status text, and anything else ends in showError. The caller must assign
 * callback before a reply can arrive, because every path calls it.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettlementPresenter {

    /**
     * Null until the owning screen assigns it. It is not cleared here, so a reply that arrives
     * later still reaches whatever callback is set at that time.
     */
    public SettlementCallback callback = null;
    Validator responseChecker = new Validator();
    RequestValidator logger = new RequestValidator();

    public void requestInstantCashSettlementReport(String keyData, String request) {
        // The method's parameters are (keyData, request), but the API receives them as (request,
        // keyData). The outcome is reported later, from the enqueued callback, not from this
        // method.
        RechargeApi.mainRetrofit
                .create(RechargeApi.class)
                .selectAepsInstantCashSettlementReport(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call,
                                           Response<ApiResponse> response) {
                        try {
                            // Only exactly 200 is treated as a reply. Other codes, including other
                            // 2xx codes, get the generic server message.
                            if (response.code() == 200) {
                                // a true result marks an unusable response body
                                if (responseChecker.isEmptyReply(response.body()) == true) {
                                    callback.showError(ErrorMessages.serverErrorMessage);
                                    return;
                                }
                                // The status match ignores case, so "success" and "Success" both
                                // count. A null status throws here, is caught below, and becomes
                                // the generic message.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    // The raw body is logged and then passed on as an unparsed
                                    // string. Parsing it is left to the callback.
                                    logger.validate("onResponseBody", response.body().getBody());
                                    callback.showSettlement(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                    callback.showFailure(response.body().getBody());
                                } else {
                                    // Any status other than SUCCESS or FAILURE is shown to the
                                    // user as the error text itself.
                                    callback.showError(response.body().getStatus());
                                }
                            } else {
                                callback.showError(ErrorMessages.serverErrorMessage);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply, such as a null status or
                            // body, ends in the generic server message.
                            e.printStackTrace();
                            callback.showError(ErrorMessages.serverErrorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call,
                                          Throwable t) {
                        // Reached when no HTTP reply was received at all. The throwable's message
                        // is logged, and the user sees only the generic message.
                        logger.validate("onFailure", t.getMessage());
                        callback.showError(ErrorMessages.serverErrorMessage);
                    }
                });
    }

    /**
     * Same handling as requestInstantCashSettlementReport, against the other report endpoint.
     */
    public void requestSettlementReport(String keyData, String request) {
        // Same request shape, but calls selectAepsSettlementReport, with the same swapped argument
        // order.
        RechargeApi.mainRetrofit
                .create(RechargeApi.class)
                .selectAepsSettlementReport(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call,
                                           Response<ApiResponse> response) {
                        try {
                            if (response.code() == 200) {
                                // a true result marks an unusable response body
                                if (responseChecker.isEmptyReply(response.body()) == true) {
                                    callback.showError(ErrorMessages.serverErrorMessage);
                                    return;

                                }
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    callback.showSettlement(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                    callback.showFailure(response.body().getBody());
                                } else {
                                    callback.showError(response.body().getStatus());
                                }
                            } else {
                                callback.showError(ErrorMessages.serverErrorMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.showError(ErrorMessages.serverErrorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call,
                                          Throwable t) {
                        logger.validate("onFailure", t.getMessage());
                        callback.showError(ErrorMessages.serverErrorMessage);
                    }
                });
    }
}

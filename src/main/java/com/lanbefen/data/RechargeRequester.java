/*
 * Sends the recharge flow's requests through Retrofit and reports each outcome to the single
 * RechargeCallback held in listener. Every public method creates a RechargeApi service from
 * RechargeApi.mainRetrofit, passes the request string and key data through unchanged, and enqueues
 * the call, so results arrive asynchronously. Each handler logs the HTTP code. On 200 it checks
 * the ApiResponse status for SUCCESS or FAILURE with a non-empty body, and otherwise falls back to
 * onUnexpectedStatus. The listener must be set before any call, since most branches use it without
 * a null check.
 */
package com.lanbefen.data;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeRequester {
    /**
     * One listener is shared by all requests, so every response goes to whichever listener is
     * assigned at the moment that response arrives.
     */
    public RechargeCallback listener = null;
    /**
     * Used only through validate(tag, message) to record response codes, bodies and failure
     * messages.
     */
    RequestValidator logger = new RequestValidator();

    /**
     * Reports more outcomes than the other methods. A non-200 code, an exception while reading the
     * response, and a transport failure all reach onOperatorsFailure, carrying the code or message
     * as text.
     */
    public void getOperators(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectDthBookingOperator(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // String concatenation turns the int into text for the logger, so 404 is
                        // logged as "404".
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                // The status, the body and the ApiResponse itself are all
                                // dereferenced directly. A null anywhere throws
                                // NullPointerException, which the catch below reports. The
                                // empty-body test sends SUCCESS with body "" past both branches,
                                // so onUnexpectedStatus receives "SUCCESS".
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    listener.onOperatorsSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onOperatorsFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            } else if (listener != null) {
                                // Only codes other than 200 get here. For example, a 500 reply
                                // calls onOperatorsFailure("500").
                                listener.onOperatorsFailure("" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The exception may have come from a null listener in the 200 branch,
                            // so it is checked again before reporting.
                            if (listener != null)
                                listener.onOperatorsFailure("" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        logger.validate("err", t.getMessage());
                        // getMessage() can be null, and "" + null yields the text "null", which is
                        // then what the listener receives.
                        if (listener != null)
                            listener.onOperatorsFailure("" + t.getMessage());
                    }
                });
    }

    /**
     * Same decision steps as getOperators for a 200 reply, but a non-200 code, a thrown exception
     * or a transport failure is only logged or printed, and the listener hears nothing.
     */
    public void getPrice(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .getDthPackagePriceById(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            // Any code other than exactly 200 falls through silently here, 201
                            // included.
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    listener.onPriceSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onPriceFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Transport errors such as a lost connection only reach the logger, so a
                        // caller waiting on the listener gets no call.
                        logger.validate("err", t.getMessage());
                    }
                });
    }

    /**
     * Same shape as getPrice, reporting through onPackagesSuccess and onPackagesFailure; non-200
     * codes, exceptions and transport failures produce no listener call.
     */
    public void getPackages(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectDthPackageBySetUpBoxId(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    listener.onPackagesSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onPackagesFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        logger.validate("err", t.getMessage());
                    }
                });
    }

    /**
     * Same shape as getPrice, reporting through onSetUpBoxSuccess and onSetUpBoxFailure, and also
     * logging nothing beyond the code and transport errors.
     */
    public void getSetUpBoxes(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectSetUpBoxByOperatorId(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    listener.onSetUpBoxSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onSetUpBoxFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        logger.validate("err", t.getMessage());
                    }
                });
    }

    /**
     * Logs the body on success, as getOperators does. A FAILURE reply is reported through
     * onOperatorsFailure, since RechargeCallback declares no failure method for states.
     */
    public void getStates(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectDthState(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    listener.onStatesSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onOperatorsFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            }
                        } catch (Exception e) {
                            // Exceptions here, including a null listener, are only printed, so a
                            // failed states request ends silently.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        logger.validate("err", t.getMessage());
                    }
                });
    }
    /**
     * Logs the body on success and reports onBookingSuccess or onBookingFailure. Non-200 codes and
     * transport failures reach only the logger, so the listener gets no call for them.
     */
    public void bookDth(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .bookDth(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    listener.onBookingSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onBookingFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Only the message is logged; with no listener call, the caller has no
                        // signal that the booking request never completed.
                        logger.validate("err", t.getMessage());
                    }
                });
    }
}

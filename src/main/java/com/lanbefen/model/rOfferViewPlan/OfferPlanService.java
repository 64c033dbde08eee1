/*
 * Wraps five RechargeApi endpoints, one per public method. Each method enqueues a Retrofit call on
 * the shared mainRetrofit and routes the answer to the callback field. All five follow one
 * dispatch: log the HTTP code, then on 200 split by exact status text and a non-empty body. A 404
 * and a 500 get their own messages, any other code gets the generic one, and any exception becomes
 * the generic message. The callback and logger fields are shared by every call.
 */
package com.lanbefen.model.rOfferViewPlan;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.api.RechargeApi;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.RequestValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferPlanService{
    /**
     * Public and mutable, and read only when a response or failure arrives, so it must be non-null
     * by then; replacing it between two fetches sends both results to the newer receiver.
     */
    public OfferPlanCallback callback = null;
    /**
     * One logger instance serves all five methods; each response logs its code under the same tag
     * "onResponseCode", so those lines do not show which endpoint produced them.
     */
    RequestValidator logger = new RequestValidator();

    /**
     * Sends request and keyData to selectSimplePlans and returns at once; the result later reaches
     * onPlansLoaded, onPlanFailed or onError.
     */
    public void fetchPlans(String request, String keyData) {
        // A service proxy is created from mainRetrofit on every call, and enqueue returns before
        // any response handler runs.
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectSimplePlans(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The raw value of code() is logged before any check, for every response.
                logger.validate("onResponseCode", ""+response.code());
                // The try also wraps the callback calls, so an exception thrown inside
                // onPlansLoaded is caught below and followed by a second notification, onError
                // with the generic message.
                try {
                    // Only a 200 reads the body; a 201 or 302 goes straight to the generic message
                    // even if a body was sent.
                    if (response.code() == 200){
                        // equals is case-sensitive here, so status "success" fails both tests and
                        // ends in onError("success"); a SUCCESS with an empty body also falls
                        // through and reports "SUCCESS" as the error.
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            callback.onPlansLoaded(response.body().getBody());

                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBodyF", response.body().getBody());
                            callback.onPlanFailed(response.body().getBody());

                        } else {
                            // Unlike the DTH heavy-refresh, user and plans handlers, this fallthrough
                            // branch logs the body before reporting the status.
                            logger.validate("onResponseBodyElse", response.body().getBody());
                            // The status string itself is what the caller receives as error text.
                            callback.onError(response.body().getStatus());
                        }

                    } else if (response.code() == 404){
                        // 404 and 500 get dedicated messages; every other non-200 code shares the
                        // generic one below.
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.code() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }

                }catch (Exception e){
                    // Any exception thrown above is printed and reported to the caller as the
                    // generic error.
                    e.printStackTrace();
                    callback.onError(ErrorMessages.genericErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Runs when no HTTP response arrived at all; the throwable's message is logged
                // under the tag "err".
                logger.validate("err", t.getMessage());
                // Transport failures in this method report the generic message, not the
                // no-internet one used by fetchROffers.
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans, ending in onHeavyRefreshLoaded or onHeavyRefreshFailed; only SUCCESS
     * bodies are logged.
     */
    public void fetchDthHeavyRefresh(String request, String keyData) {

        RechargeApi.mainRetrofit.create(RechargeApi.class).refreshDthHeavyPlans(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if (response.code() == 200){
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            callback.onHeavyRefreshLoaded(response.body().getBody());

                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            callback.onHeavyRefreshFailed(response.body().getBody());

                        } else {
                            // A SUCCESS status with an empty body lands here, so
                            // onHeavyRefreshFailed is skipped and onError receives "SUCCESS".
                            callback.onError(response.body().getStatus());
                        }

                    } else if (response.code() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.code() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }


                }catch (Exception e){
                    // As in fetchPlans, an exception thrown by onHeavyRefreshLoaded itself is
                    // caught here and also reported through onError.
                    e.printStackTrace();
                    callback.onError(ErrorMessages.genericErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                // Transport failures never reach onHeavyRefreshFailed; they go to onError with the
                // generic message.
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans, ending in onDthUserInfoLoaded or onDthUserInfoFailed.
     */
    public void fetchDthUserInfo(String request, String keyData) {

        // Calls selectDthUser; the body is forwarded as an unparsed string, leaving any parsing to
        // the callback.
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectDthUser(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if (response.code() == 200){
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            callback.onDthUserInfoLoaded(response.body().getBody());

                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            // A FAILURE body is forwarded without being logged; only the
                            // 200-SUCCESS path writes the body to the log.
                            callback.onDthUserInfoFailed(response.body().getBody());

                        } else {
                            // Status "FAILURE" with body "" reports "FAILURE" through onError
                            // rather than through onDthUserInfoFailed.
                            callback.onError(response.body().getStatus());
                        }

                    } else if (response.code() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.code() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    callback.onError(ErrorMessages.genericErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                // The specific failure hook is not used for transport errors, only the shared
                // onError.
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans, ending in onDthPlansLoaded or onDthPlansFailed.
     */
    public void fetchDthPlans(String request, String keyData) {

        // Calls selectDthPlans with the same two strings the other four methods take.
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectDthPlans(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if (response.code() == 200){
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            callback.onDthPlansLoaded(response.body().getBody());

                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            // Unlike fetchPlans, this branch does not log the FAILURE body.
                            callback.onDthPlansFailed(response.body().getBody());

                        } else {
                            // Any other status text, including one such as "PENDING", becomes the
                            // error message.
                            callback.onError(response.body().getStatus());
                        }

                    } else if (response.code() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.code() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    callback.onError(ErrorMessages.genericErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans except the outcome. SUCCESS goes to onROffersLoaded, while
     * FAILURE goes to onPlanFailed, shared with fetchPlans, so a callback cannot tell the two
     * apart by method.
     */
    public void fetchROffers(String request, String keyData) {
        // Calls selectRoffers, passing request and keyData through unchanged.
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectRoffers(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", "" + response.code());
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            callback.onROffersLoaded(response.body().getBody());

                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            // Uses the same log tags as fetchPlans, so the log alone cannot show
                            // which of the two produced a FAILURE body.
                            logger.validate("onResponseBodyF", response.body().getBody());
                            callback.onPlanFailed(response.body().getBody());

                        } else {
                            // Logs the body, possibly empty, before reporting the status: SUCCESS
                            // with body "" logs "" and then calls onError("SUCCESS").
                            logger.validate("onResponseBodyElse", response.body().getBody());
                            callback.onError(response.body().getStatus());
                        }

                    } else if (response.code() == 404) {
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.code() == 500) {
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown by onROffersLoaded or onPlanFailed is also caught here,
                    // producing a second call, onError with the generic message.
                    callback.onError(ErrorMessages.genericErrorMessage);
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

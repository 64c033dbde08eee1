package com.lanbefen.model.rOfferViewPlan;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.api.RechargeApi;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.RequestValidator;

import j.b_2;
import j.d_2;
import j.r;

/**
 * Issues five plan requests with the same credentials and reports each through the single shared
 * callback. That callback must be set before any fetch method is called, and results of
 * overlapping requests all arrive on that one object.
 */
public class OfferPlanService{
    public OfferPlanCallback callback = null;
    /**
     * One logger instance is shared by every request and response handler.
     */
    RequestValidator logger = new RequestValidator();

    public void fetchPlans(String userName, String password) {
        RechargeApi.mainRetrofit.b(RechargeApi.class).selectSimplePlans(userName, password).y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                // The raw value of b() is logged before any check, for every response.
                logger.validate("onResponseCode", ""+response.b());
                try {
                    if (response.b() == 200){
                        // Status must match "SUCCESS" or "FAILURE" exactly, case included, unlike
                        // TransferRequester. A matching status with an empty body falls through to
                        // onError with the status text, e.g. onError("SUCCESS").
                        if (response.a().getStatus().equals("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            callback.onPlansLoaded(response.a().getBody());

                        } else if (response.a().getStatus().equals("FAILURE") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBodyF", response.a().getBody());
                            callback.onPlanFailed(response.a().getBody());

                        } else {
                            // Unlike the details, types and balance handlers, this fallthrough
                            // branch logs the body before reporting the status.
                            logger.validate("onResponseBodyElse", response.a().getBody());
                            callback.onError(response.a().getStatus());
                        }

                    } else if (response.b() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.b() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }

                }catch (Exception e){
                    // Any exception thrown above is printed and swallowed, so the caller gets no
                    // callback for that response.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                // Transport failures in this method report the generic message, not the
                // no-internet one used by fetchPlanStatus.
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans, ending in onDetailsLoaded or onDetailsFailed; only SUCCESS
     * bodies are logged.
     */
    public void fetchPlanDetails(String userName, String password) {

        RechargeApi.mainRetrofit.b(RechargeApi.class).selectPlanDetails(userName, password).y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.b());
                try {
                    if (response.b() == 200){
                        if (response.a().getStatus().equals("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            callback.onDetailsLoaded(response.a().getBody());

                        } else if (response.a().getStatus().equals("FAILURE") && !response.a().getBody().equals("")) {
                            callback.onDetailsFailed(response.a().getBody());

                        } else {
                            callback.onError(response.a().getStatus());
                        }

                    } else if (response.b() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.b() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans, ending in onTypesLoaded or onTypesFailed.
     */
    public void fetchPlanTypes(String userName, String password) {

        RechargeApi.mainRetrofit.b(RechargeApi.class).selectPlanTypes(userName, password).y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.b());
                try {
                    if (response.b() == 200){
                        if (response.a().getStatus().equals("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            callback.onTypesLoaded(response.a().getBody());

                        } else if (response.a().getStatus().equals("FAILURE") && !response.a().getBody().equals("")) {
                            callback.onTypesFailed(response.a().getBody());

                        } else {
                            callback.onError(response.a().getStatus());
                        }

                    } else if (response.b() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.b() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans, ending in onBalanceLoaded or onBalanceFailed.
     */
    public void fetchPlanBalance(String userName, String password) {

        RechargeApi.mainRetrofit.b(RechargeApi.class).selectPlanBalance(userName, password).y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.b());
                try {
                    if (response.b() == 200){
                        if (response.a().getStatus().equals("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            callback.onBalanceLoaded(response.a().getBody());

                        } else if (response.a().getStatus().equals("FAILURE") && !response.a().getBody().equals("")) {
                            callback.onBalanceFailed(response.a().getBody());

                        } else {
                            callback.onError(response.a().getStatus());
                        }

                    } else if (response.b() == 404){
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.b() == 500){
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                callback.onError(ErrorMessages.genericErrorMessage);
            }
        });

    }

    /**
     * Same dispatch as fetchPlans except the outcome. SUCCESS goes to onStatusLoaded, while
     * FAILURE goes to onPlanFailed, shared with fetchPlans, so a callback cannot tell the two
     * apart by method.
     */
    public void fetchPlanStatus(String userName, String password) {
        RechargeApi.mainRetrofit.b(RechargeApi.class).selectPlanStatus(userName, password).y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                logger.validate("onResponseCode", "" + response.b());
                try {
                    if (response.b() == 200) {
                        if (response.a().getStatus().equals("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            callback.onStatusLoaded(response.a().getBody());

                        } else if (response.a().getStatus().equals("FAILURE") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBodyF", response.a().getBody());
                            callback.onPlanFailed(response.a().getBody());

                        } else {
                            logger.validate("onResponseBodyElse", response.a().getBody());
                            callback.onError(response.a().getStatus());
                        }

                    } else if (response.b() == 404) {
                        callback.onError(ErrorMessages.pageNotFoundMessage);

                    } else if (response.b() == 500) {
                        callback.onError(ErrorMessages.internalServerErrorMessage);

                    } else {
                        callback.onError(ErrorMessages.genericErrorMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                // Transport failures here report the no-internet message, unlike the other four
                // fetch methods.
                callback.onError(ErrorMessages.noInternetMessage);
            }
        });

    }

}

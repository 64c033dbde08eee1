package com.lanbefen.data;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeRequester {
    public RechargeCallback listener = null;
    RequestValidator logger = new RequestValidator();

    public void getPlans(String opId, String amount) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectDthBookingOperator(opId, amount)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    listener.onPlansSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onPlansFailure(response.body().getBody());
                                else
                                    listener.onUnexpectedStatus(response.body().getStatus());
                            } else if (listener != null) {
                                listener.onPlansFailure("" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null)
                                listener.onPlansFailure("" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        logger.validate("err", t.getMessage());
                        if (listener != null)
                            listener.onPlansFailure("" + t.getMessage());
                    }
                });
    }

    public void getOperators(String packageId, String planId) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .getDthPackagePriceById(packageId, planId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    listener.onOperatorsSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onOperatorsFailure(response.body().getBody());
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

    public void getStates(String packageId, String planId) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectDthPackageBySetUpBoxId(packageId, planId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    listener.onStatesSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onStatesFailure(response.body().getBody());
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

    public void getSetUpBoxes(String packageId, String planId) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectSetUpBoxByOperatorId(packageId, planId)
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

    public void getDthPackages(String setUpBoxId, String opId) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .selectDthState(setUpBoxId, opId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    listener.onDthPackagesSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onPlansFailure(response.body().getBody());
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
    public void getCustomers(String subscriberNo, String opId) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .bookDth(subscriberNo, opId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        logger.validate("onResponseCode", "" + response.code());
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.validate("onResponseBody", response.body().getBody());
                                    listener.onCustomerSuccess(response.body().getBody());
                                } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals(""))
                                    listener.onCustomerFailure(response.body().getBody());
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
}

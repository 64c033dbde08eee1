package com.lanbefen.bbps.bbpsTransaction.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each fetch method sends one asynchronous Retrofit call and reports to view through at most one
 * BillView method. The status strings SUCCESS and FAILURE pick the method.
 */
public class BillPresenter {

    /**
     * Null until the caller assigns it. A response arriving while it is null reaches no view, and
     * in onFailure that throws uncaught.
     */
    public BillView view = null;
    private Validator validator = new Validator();


    /**
     * Goes through checkBbpsAgentRegistration. A SUCCESS body goes to showBillDetails and a
     * FAILURE body to showBillers.
     */
    public void fetchCategories(String requestStr) {
        // A new service proxy is built on every call from the shared RechargeApi.fourthRetrofit.
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).checkBbpsAgentRegistration(requestStr);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    // Any HTTP code other than 200 shows the no-internet message without reading
                    // the body.
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        // The body goes to RequestValidator before the view sees it.
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showBillDetails(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showBillers(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Transport failure: the throwable message is logged, then the generic fetch error
                // is shown.
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Goes through getBillAmount. SUCCESS goes to showParams and FAILURE to showCategoriesFailure;
     * the other branches behave as in fetchCategories.
     */
    public void fetchBillersByCategory(String requestStr, String categoryID) {

        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).getBillAmount(requestStr, categoryID);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showParams(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showCategoriesFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Goes through getBbpsBillerCategories. SUCCESS goes to showBillerInfo and FAILURE to
     * showFailure.
     */
    public void fetchBillerInfo(String requestStr) {
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).getBbpsBillerCategories(requestStr);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showBillerInfo(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Argument order is billerId then requestStr, as selectBillersByCategories takes them. SUCCESS
     * goes to showParamInfo and FAILURE to showFailure.
     */
    public void fetchParams(String billerId, String requestStr) {
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).selectBillersByCategories(billerId, requestStr);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showParamInfo(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Order here is requestStr then billerId, the reverse of fetchParams. SUCCESS goes to
     * showCategories and FAILURE to showFailure.
     */
    public void fetchBillDetails(String requestStr, String billerId) {

        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).getBbpsCustomerParams(requestStr, billerId);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showCategories(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Goes through payBbpsBill. SUCCESS goes to showBillPayment and FAILURE to
     * showBillPaymentFailure. Each call sends a new request.
     */
    public void fetchBillPayment(String requestStr, String mobileNumber) {
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).payBbpsBill(requestStr, mobileNumber);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showBillPayment(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showBillPaymentFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }
}

/*
 * Runs six asynchronous requests through RechargeApi on RechargeApi.fourthRetrofit and reports
 * each outcome to the BillView held in view. Every method enqueues one Retrofit call and sorts the
 * reply in the same fixed order. First it checks for a non-200 code, then for an empty reply, then
 * for a status of SUCCESS or FAILURE compared without regard to case. Any other status is shown as
 * an error text. Only SUCCESS bodies pass through RequestValidator.validate before reaching the
 * view. One Validator instance is shared by all callbacks.
 */
package com.lanbefen.bbps.bbpsTransaction.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillPresenter {

    /**
     * Public and null until a caller assigns it. The onResponse branches and every onFailure use
     * it without a null test, so it must be set before any request is started.
     */
    public BillView view = null;
    /**
     * Made once per presenter and consulted by every callback to decide whether a 200 reply counts
     * as empty before its status is read.
     */
    private Validator validator = new Validator();


    /**
     * Goes through checkBbpsAgentRegistration. A SUCCESS body goes to showAgentDetails and a
     * FAILURE body to showAgentRegistrationFailure.
     */
    public void checkAgentRegistration(String keyData) {
        // A new service proxy is built on every call from the shared RechargeApi.fourthRetrofit.
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).checkBbpsAgentRegistration(keyData);
        // enqueue returns at once; Retrofit later invokes exactly one of onResponse or onFailure
        // on this Callback.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Every branch, including the view calls, runs inside this try. An exception
                // thrown by the view or by reading the status therefore ends in the catch below.
                try {
                    // A fresh RequestValidator is made per reply, and only the SUCCESS branch uses
                    // it.
                    RequestValidator requestValidator = new RequestValidator();
                    // Retrofit calls onResponse for any HTTP reply, so this test handles the rest.
                    // Any code other than 200, for example 201, 404 or 500, is reported as
                    // noInternetMessage, and the body is never read.
                    if (response.code() != 200) {
                        view.showError(ErrorMessages.noInternetMessage);
                    } else if (validator.isEmptyReply(response.body())) {
                        // Code 200, but Validator judges the body empty: serverErrorMessage is
                        // shown without looking at the status.
                        view.showError(ErrorMessages.serverErrorMessage);
                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        // Status matching ignores case, so "success" or "Success" also land here.
                        // The body is handed to validate under the tag "onResponseBody" before the
                        // view receives it.
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        view.showAgentDetails(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        // A FAILURE status forwards the raw body to showAgentRegistrationFailure
                        // instead of sending an error text to showError.
                        view.showAgentRegistrationFailure(response.body().getBody());
                    } else {
                        // Any other status, for example "PENDING", becomes the message text passed
                        // to showError.
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    // Catches anything thrown above. That includes a NullPointerException when
                    // getStatus returns null and exceptions raised inside the view callbacks.
                    e.printStackTrace();
                    // Only this fallback tests view for null; with no view attached it just prints
                    // the stack trace.
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // onFailure runs when no usable HTTP reply was obtained, such as a network or
                // conversion error. The throwable's message, which may be null, is handed to
                // RequestValidator.validate under the tag "onFailure".
                new RequestValidator().validate("onFailure", t.getMessage());
                // Every transport failure maps to the same fetchErrorMessage, whatever the
                // throwable was.
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }

    /**
     * Goes through getBillAmount. SUCCESS goes to showBillDetails and FAILURE to
     * showBillDetailsFailure; the other branches behave as in checkAgentRegistration.
     */
    public void fetchBillAmount(String request, String keyData) {

        // request and keyData go to getBillAmount unchanged; this method only dispatches them and
        // never builds or checks them.
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).getBillAmount(request, keyData);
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
                        // The body string is passed as is; no parsing into objects happens in this
                        // presenter.
                        view.showBillDetails(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        // FAILURE goes to the dedicated showBillDetailsFailure rather than the
                        // generic showFailure used by the category and parameter requests.
                        view.showBillDetailsFailure(response.body().getBody());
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
     * Goes through getBbpsBillerCategories. SUCCESS goes to showBillerCategories and FAILURE to
     * showFailure.
     */
    public void fetchBillerCategories(String keyData) {
        // Like checkAgentRegistration, sends only keyData and no request string.
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).getBbpsBillerCategories(keyData);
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
                        view.showBillerCategories(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        // Shares showFailure with fetchBillersByCategory and fetchCustomerParams,
                        // so the callback alone does not tell the view which request failed.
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
     * Goes through selectBillersByCategories. SUCCESS goes to showBillersByCategory and FAILURE
     * to showFailure.
     */
    public void fetchBillersByCategory(String request, String keyData) {
        // Sends request and keyData to selectBillersByCategories. The reply handling matches
        // fetchBillerCategories except that SUCCESS goes to showBillersByCategory.
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).selectBillersByCategories(request, keyData);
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
                        view.showBillersByCategory(response.body().getBody());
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
     * Goes through getBbpsCustomerParams. SUCCESS goes to showCustomerParams and FAILURE to
     * showFailure.
     */
    public void fetchCustomerParams(String request, String keyData) {

        // The reply is checked in the same order as the other methods: code, empty reply, SUCCESS,
        // FAILURE, then anything else.
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).getBbpsCustomerParams(request, keyData);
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
                        // The body reaches showCustomerParams only if validate returns without
                        // throwing; if it throws, the catch shows serverErrorMessage instead.
                        view.showCustomerParams(response.body().getBody());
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
     * Sends request and keyData to payBbpsBill. SUCCESS bodies go to showBillPayment and FAILURE
     * bodies to showBillPaymentFailure, with the other branches as in checkAgentRegistration.
     */
    public void fetchBillPayment(String request, String keyData) {
        Call<ApiResponse> call = RechargeApi.fourthRetrofit.create(RechargeApi.class).payBbpsBill(request, keyData);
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
                        // A payment is reported as successful only when the status reads SUCCESS
                        // in some letter case. A 200 reply with any other status goes to
                        // showError.
                        view.showBillPayment(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showBillPaymentFailure(response.body().getBody());
                    } else {
                        view.showError(response.body().getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same guarded fallback as the other methods: prints the trace, then shows
                    // serverErrorMessage if a view is attached.
                    if (view != null) view.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Same transport-failure path as the other five methods.
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }
}

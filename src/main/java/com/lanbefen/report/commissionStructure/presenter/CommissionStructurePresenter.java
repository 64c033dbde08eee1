/*
 * Sends two report requests through Retrofit and routes each reply to a CommissionStructureView.
 * Both methods build the API from the shared RechargeApi.mainRetrofit, queue the call and decide
 * the outcome inside the callback. The outcome follows the HTTP code first and then the reply's
 * status text. The public view field must be assigned before any reply arrives, because every
 * callback path reports through it.
 */
package com.lanbefen.report.commissionStructure.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommissionStructurePresenter {
    /**
     * Set by the caller after construction; both callbacks dereference it whenever a reply or
     * failure comes in.
     */
    public CommissionStructureView view = null;
    Validator responseValidator = new Validator();
    RequestValidator logger = new RequestValidator();

    /**
     * Requests the commission report. A SUCCESS body goes to showServiceStructure.
     */
    public void fetchCommissionStructure(String authToken, String requestBody){
        // A fresh API proxy is created per call from the shared Retrofit instance, so no state is
        // kept between requests.
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);
        // The request body goes first and the auth token second, matching the order of
        // selectCommissionReport's parameters.
        Call<ApiResponse> call = api.selectCommissionReport(requestBody, authToken);
        // enqueue returns at once, and the outcome reaches the view only later through one of the
        // two callbacks below.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Any HTTP code other than 200 shows the generic server error, and the body is
                    // never inspected.
                    if (response.code() != 200) {
                        view.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if(responseValidator.isEmptyReply(response.body())) {
                        view.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    // Status is compared case-insensitively, so "success" and "SUCCESS" both
                    // deliver the body to showServiceStructure.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        view.showServiceStructure(response.body().getBody());
                        return;
                    }
                    // A status that is neither SUCCESS nor FAILURE is shown to the user verbatim;
                    // for example, a status of "Pending" appears as the message "Pending".
                    if (!response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showMessage(response.body().getStatus());
                        return;
                    }
                    view.showFailure(response.body().getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showMessage(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Reached on transport errors such as no connection or a timeout; the throwable's
                // message is logged before the generic error is shown.
                logger.validate("onFailure", t.getMessage());
                view.showMessage(ErrorMessages.serverErrorMessage);
            }
        });
    }

    /**
     * Same flow as fetchCommissionStructure, but against the service endpoint. A SUCCESS body goes
     * to showServiceList.
     */
    public void fetchServices(String authToken, String requestBody) {
        RechargeApi api = RechargeApi.mainRetrofit.create(RechargeApi.class);
        Call<ApiResponse> call = api.selectCommissionService(requestBody, authToken);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        view.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if(responseValidator.isEmptyReply(response.body())) {
                        view.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    // Same status routing as fetchCommissionStructure, but a successful body goes
                    // to showServiceList instead.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        view.showServiceList(response.body().getBody());
                        return;
                    }
                    if (!response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        view.showMessage(response.body().getStatus());
                        return;
                    }
                    view.showFailure(response.body().getBody());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showMessage(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                view.showMessage(ErrorMessages.serverErrorMessage);
            }
        });
    }
}

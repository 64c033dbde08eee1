package com.lanbefen.report.aepsSettlementReport.bankSettlementReport.request;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the bank settlement report request and routes every outcome to exactly one of the three
 * callback methods.
 */
public class SettlementRequest {

    /**
     * Must be set before requestSettlementReport is called, because every outcome path calls it
     * without a null check.
     */
    public SettlementCallback callback = null;
    Validator validator = new Validator();
    RequestValidator logger = new RequestValidator();

    public void requestSettlementReport(String keyData, String request) {

        // object of interface
        RechargeApi baseInterface = RechargeApi.mainRetrofit.create(RechargeApi.class);

        // executing the api
        baseInterface.selectAepsBankSettlementRequestReport(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.onError(ErrorMessages.serverErrorMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // Any exception while reading the body, such as a null status, ends up as the
                // generic server error.
                try {
                    // if server responded some errors
                    if (response.code() != 200) {
                        callback.onError(ErrorMessages.serverErrorMessage);
                    }

                    // if response body contains no response
                    else if (validator.isEmptyReply(response.body())) {
                        callback.onError(ErrorMessages.serverErrorMessage);
                    }

                    // if response came with SUCCESS return message
                    else if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        callback.onFailure(response.body().getBody());
                    }
                    // any other status is passed on as the error message
                    else {
                        callback.onError(response.body().getStatus());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ErrorMessages.serverErrorMessage);
                }
            }
        });
    }
}

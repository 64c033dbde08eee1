/*
 * Runs three asynchronous calls and reports every reply to the MoneyTransferReportPresenter in
 * listener. It sends a refund OTP and verifies it through RefundApi, and it fetches the
 * transaction report through RechargeApi.mainRetrofit. Each 200 reply is routed the same way.
 * Status SUCCESS with a non-empty body goes to the call's own handler, FAILURE with a non-empty
 * body goes to its failure handler, and anything else goes to showError. The refund calls report
 * transport errors and exceptions with wrongResponseMessage, the report call with
 * fetchErrorMessage. listener must be set before any call.
 */
package com.lanbefen.v.refund;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.eMoneyTransferReport.MoneyTransferReportPresenter;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RefundService {

    /**
     * Shared by all three methods, so one presenter receives every reply.
     */
    public MoneyTransferReportPresenter listener = null;

    public void sendOtpRefund(String requestBody, String keyData) {

        // Uses the refund base URL and the 50-second timeouts from RefundApi, not the main
        // Retrofit.
        Retrofit retrofit = RefundApi.retrofit;
        RefundApi retService = retrofit.create(RefundApi.class);
        Call<ApiResponse> callApi = retService.sendOtpRefund(requestBody, keyData);
        callApi.enqueue(new Callback<ApiResponse>() {

            // Field of the anonymous callback. onFailure uses it, while onResponse declares its
            // own local one of the same name.
            RequestValidator requestValidator = new RequestValidator();

            // Retrofit on Android delivers these callbacks on the main thread, so the listener's
            // handlers run there.
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                           requestValidator.validate("onResponseBody", response.body().getBody());
                           listener.handleRefundOtpResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                           requestValidator.validate("onResponseBodyF", response.body().getBody());
                           listener.handleRefundFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyElse", response.body().getBody());
                            // The raw status string goes to showError. Example: status "SUCCESS"
                            // with body "" fails both tests above, so showError("SUCCESS") is
                            // called.
                            listener.showError(response.body().getStatus());
                        }
                    } else {
                        listener.showError(ErrorMessages.wrongResponseMessage);
                    }
                } catch (Exception e) {
                    // A null body, status or body text throws; it is printed and listener is shown
                    // the generic message.
                    e.printStackTrace();
                    listener.showError(ErrorMessages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                  requestValidator.validate("onFailure", t.getMessage());
                  listener.showError(ErrorMessages.wrongResponseMessage);
            }
        });
    }

    public void verifyOtpRefund(String requestBody, String keyData) {

        Retrofit retrofit = RefundApi.retrofit;
        RefundApi retService = retrofit.create(RefundApi.class);
        // Same routing and labels as sendOtpRefund against VerifyOTPRefund; only the success
        // handler differs.
        Call<ApiResponse> callApi = retService.verifyOtpRefund(requestBody, keyData);

        callApi.enqueue(new Callback<ApiResponse>() {

            RequestValidator requestValidator = new RequestValidator();

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBody", response.body().getBody());
                            // A verified refund OTP goes to handleRefundVerifyResponse. A FAILURE
                            // reply shares handleRefundFailure with sendOtpRefund.
                            listener.handleRefundVerifyResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyF", response.body().getBody());
                            listener.handleRefundFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyElse", response.body().getBody());
                            listener.showError(response.body().getStatus());
                        }
                    } else {
                        listener.showError(ErrorMessages.wrongResponseMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.showError(ErrorMessages.wrongResponseMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                requestValidator.validate("onFailure", t.getMessage());
                listener.showError(ErrorMessages.wrongResponseMessage);
            }
        });
    }

    public void sendTxReport(String requestBody, String keyData) {

        // The report call goes through the main RechargeApi Retrofit and returns
        // com.lanbefen.response.ApiResponse, a different class from this package's ApiResponse.
        Retrofit retrofit = RechargeApi.mainRetrofit;
        RechargeApi retService = retrofit.create(RechargeApi.class);
        Call<com.lanbefen.response.ApiResponse> callApi = retService.selectMoneyTransferReport(requestBody, keyData);
        callApi.enqueue(new Callback<com.lanbefen.response.ApiResponse>() {

            RequestValidator requestValidator = new RequestValidator();

            @Override
            public void onResponse(Call<com.lanbefen.response.ApiResponse> call, Response<com.lanbefen.response.ApiResponse> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseTxReportBody", response.body().getBody());
                            listener.handleReportResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            // SUCCESS and FAILURE bodies reach validate under the same label.
                            requestValidator.validate("onResponseTxReportBody", response.body().getBody());
                            listener.handleReportFailure(response.body().getBody());
                        } else {
                            // Unlike the refund calls, an unexpected status shows the fixed
                            // fetchErrorMessage, not the status text.
                            listener.showError(ErrorMessages.fetchErrorMessage);
                        }
                    } else {
                        listener.showError(ErrorMessages.fetchErrorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.showError(ErrorMessages.fetchErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<com.lanbefen.response.ApiResponse> call, Throwable t) {
                // A failed report call is logged and shows the fixed fetch error.
                requestValidator.validate("onTxReportFailure", t.getMessage());
                listener.showError(ErrorMessages.fetchErrorMessage);
            }
        });
    }
}

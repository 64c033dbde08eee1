/*
 * Issues three asynchronous Retrofit calls: one for a transaction receipt, one for a
 * money-transfer report and one for the transfer itself. Each passes the request and key strings
 * unchanged to the service method. Every callback maps outcomes the same way: a non-200 code or a
 * transport failure becomes onError with the no-internet message, and a 200 body is split by its
 * status into onSuccess, onFailure or onError. Each method reports to its own public listener
 * field, and that field is read only when the response arrives.
 */
package com.lanbefen.allEDMT.aMoneyTransfer.callback;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.beneficiary.api.BeneficiaryApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends receipt, report and money-transfer requests and routes each outcome to the matching
 * listener field. The caller must set that field before calling.
 */
public class MoneyTransferApi {

    /**
     * Receives outcomes of transferMoney only. The callback reads it at response time, so
     * reassigning it while a call is pending redirects that call's result.
     */
    public MoneyTransferListener listener = null;
    /**
     * Receives outcomes of fetchTxReport only, read at response time like the other listener
     * fields.
     */
    public MoneyTransferListener reportListener = null;
    /**
     * Receives outcomes of fetchTxReceipt only.
     */
    public MoneyTransferListener receiptListener = null;

    /**
     * Builds the receipt call from BeneficiaryApi.retrofit and returns at once; the listener hears
     * back later through the enqueued callback.
     */
    public void fetchTxReceipt(String request, String keyData) {
        Call<ApiResponse> call = BeneficiaryApi.retrofit.create(BeneficiaryApi.class).transactionReceipt(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // If the body, its status or its body string is null, or receiptListener is unset,
                // the exception is caught below and printed, and no listener method runs.
                try {
                    RequestValidator rv = new RequestValidator();

                    // Any value of code() other than 200 is reported the same way as a transport
                    // failure.
                    if (response.code() != 200) {
                        receiptListener.onError(ErrorMessages.noInternetMessage);
                    } else {
                        // Status is matched ignoring case and the body must be non-empty. For
                        // example, status "success" with body "" skips both branches and reaches
                        // onError("success").
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            rv.validate("onResponseTxReceiptBodyS", response.body().getBody());
                            receiptListener.onSuccess(response.body().getBody());
                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            rv.validate("onResponseTxReceiptBodyF", response.body().getBody());
                            receiptListener.onFailure(response.body().getBody());
                        } else {
                            // Covers any other status, and also a SUCCESS or FAILURE that came
                            // with an empty body; the listener gets the status text, not the body.
                            rv.validate("onResponseTxReceiptBodyE", response.body().getBody());
                            receiptListener.onError(response.body().getStatus());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Every transport error reaches the listener as the same no-internet message,
                // whatever t holds; t's message goes only to the validator.
                RequestValidator rv = new RequestValidator();
                rv.validate("onResponseTxReceiptFailure", t.getMessage());
                receiptListener.onError(ErrorMessages.noInternetMessage);

            }
        });
    }

    public void fetchTxReport(String request, String keyData) {
        // Unlike the other two methods, this one goes through RechargeApi.mainRetrofit.
        Call<ApiResponse> call = RechargeApi.mainRetrofit.create(RechargeApi.class).selectMoneyTransferReport(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator rv = new RequestValidator();

                    // Same outcome mapping as fetchTxReceipt, with its own validator tags and
                    // reportListener as the target.
                    if (response.code() != 200) {
                        reportListener.onError(ErrorMessages.noInternetMessage);
                    } else {
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            rv.validate("onResponseTxReportBodyS", response.body().getBody());
                            reportListener.onSuccess(response.body().getBody());
                        } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            rv.validate("onResponseTxReportBodyF", response.body().getBody());
                            reportListener.onFailure(response.body().getBody());
                        } else {
                                rv.validate("onResponseTxReportBodyE", response.body().getBody());
                                reportListener.onError(response.body().getStatus());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator rv = new RequestValidator();
                rv.validate("onTxReportFailure", t.getMessage());
                reportListener.onError(ErrorMessages.noInternetMessage);
            }
        });
    }

    public void transferMoney(String request, String keyData) {

        Call<ApiResponse> call = BeneficiaryApi.retrofit.create(BeneficiaryApi.class).moneyTransfer(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator rv = new RequestValidator();

                    if (response.code() != 200) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    } else {

                        // Only this SUCCESS branch passes the body to the validator; the FAILURE
                        // and error branches notify the listener directly.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            rv.validate("onResponseBody", response.body().getBody());
                            listener.onSuccess(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            listener.onFailure(response.body().getBody());
                        } else {
                            listener.onError(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator rv = new RequestValidator();
                rv.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });

    }

}

/*
 * Sends four payment-gateway requests over Retrofit and routes each answer to a presenter. Every
 * method builds a RechargeApi from the shared secondaryRetrofit, enqueues the call with the
 * request and keyData strings, and handles the reply asynchronously in the same way. HTTP 200 with
 * status SUCCESS or FAILURE and a non-empty body goes to a success or failure handler, and any
 * other 200 reply shows its status text. 404, 500, other codes and network failures show fixed
 * ErrorMessages texts. getOrderId and checkStatus report to callback, checkOrderStatus and
 * fetchTransactions to reportCallback, so the matching field must be set before a call.
 */
package com.lanbefen.razorPay.request;

import com.lanbefen.logging.RequestValidator;
import com.lanbefen.razorPay.PaymentPresenter;
import com.lanbefen.razorPay.report.RazorPayReportPresenter;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.api.RechargeApi;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;

public class RazorPayRequests
{

    /**
     * Receives the results of getOrderId and checkStatus, and the status-only message from all four
     * calls.
     */
    public PaymentPresenter callback = null;
    /**
     * Receives the results, HTTP-error messages and network-failure messages of checkOrderStatus
     * and fetchTransactions.
     */
    public RazorPayReportPresenter reportCallback = null;
    /**
     * Each method hands it the response code, the body or the failure message under a short tag.
     */
    RequestValidator logger = new RequestValidator();

    /**
     * Sends request and keyData through getPaymentOrderId. SUCCESS goes to handleOrderResponse,
     * FAILURE to handleFailResponse.
     */
    public void getOrderId(String request,String keyData) {
        //Creating an object of our api interface
        RechargeApi api = com.lanbefen.api.RechargeApi.secondaryRetrofit.create(RechargeApi.class);

        /**
         * Calling JSON
         */
        Call<ApiResponse> call = api.getPaymentOrderId(request, keyData);

        /**
         * Enqueue Callback will be call when get response...
         */
        call.enqueue(new Callback<ApiResponse>() {
            // Runs for every HTTP response, including 404 and 500; only transport failures reach
            // onFailure.
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if(response.code() == 200)
                    {
                        // Both a matching status and a non-empty body are needed to reach a
                        // handler. Status "SUCCESS" with an empty body falls to the last branch,
                        // and the user sees "SUCCESS" as a message.
                        if (((response.body()).getStatus()).equals("SUCCESS") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBody", (response.body()).getBody());
                            callback.handleOrderResponse(response.body().getBody());
                        }
                        else if (((response.body()).getStatus()).equals("FAILURE") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBodyF", (response.body()).getBody());
                            callback.handleFailResponse(response.body().getBody());
                        }
                        else
                        {
                            logger.validate("onResponseBodyElse", (response.body()).getBody());
                            // Any other status text, such as "PENDING", is shown to the user as it
                            // is.
                            callback.showMessage(response.body().getStatus());
                        }

                    }
                    else if(response.code() == 404)
                    {
                        // Non-200 codes never read the body. 404 and 500 have their own messages,
                        // and every other code, 201 included, gets the generic one.
                        callback.showMessage(ErrorMessages.pageNotFoundMessage);
                    }
                    else if(response.code() == 500)
                    {
                        callback.showMessage(ErrorMessages.internalServerErrorMessage);
                    }
                    else
                    {
                        callback.showMessage(ErrorMessages.genericErrorMessage);
                    }

                } catch (Exception e)
                {
                    // Anything thrown in the branches above, such as a null body on a 200 reply or
                    // an exception from a presenter handler, is printed and swallowed, so the user
                    // sees nothing.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                logger.validate("err", t.getMessage());
                // A timeout, a lost connection or a body that cannot be converted all end here
                // with the no-internet message. callback is used outside any try block, so it must
                // already be set.
                callback.showMessage(ErrorMessages.noInternetMessage);

            }
        });
    }

    /**
     * Sends request and keyData through updatePaymentStatusId. SUCCESS goes to
     * handleBalanceResponse, FAILURE to handleBalanceFailure.
     */
    public void checkStatus(String request,String keyData) {
        //Creating an object of our api interface
        RechargeApi api = com.lanbefen.api.RechargeApi.secondaryRetrofit.create(RechargeApi.class);

        /**
         * Calling JSON
         */
        Call<ApiResponse> call = api.updatePaymentStatusId(request, keyData);

        /**
         * Enqueue Callback will be call when get response...
         */
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if(response.code() == 200)
                    {
                        if (((response.body()).getStatus()).equals("SUCCESS") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBody", (response.body()).getBody());
                            // Same dispatch as getOrderId, but success and failure go to
                            // callback's balance handlers.
                            callback.handleBalanceResponse(response.body().getBody());
                        }
                        else if (((response.body()).getStatus()).equals("FAILURE") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBodyF", (response.body()).getBody());
                            callback.handleBalanceFailure(response.body().getBody());
                        }
                        else
                        {
                            logger.validate("onResponseBodyElse", (response.body()).getBody());
                            callback.showMessage(response.body().getStatus());
                        }

                    }
                    else if(response.code() == 404)
                    {
                        callback.showMessage(ErrorMessages.pageNotFoundMessage);
                    }
                    else if(response.code() == 500)
                    {
                        callback.showMessage(ErrorMessages.internalServerErrorMessage);
                    }
                    else
                    {
                        callback.showMessage(ErrorMessages.genericErrorMessage);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                logger.validate("err", t.getMessage());
                // As in getOrderId, callback must be set before this call, because the failure
                // path uses it without a check.
                callback.showMessage(ErrorMessages.noInternetMessage);

            }
        });
    }

    /**
     * Sends request and keyData through updateStatusPayment. SUCCESS goes to
     * handleStatusResponse, FAILURE to handleStatusFailure.
     */
    public void checkOrderStatus(String request,String keyData) {
        //Creating an object of our api interface
        RechargeApi api = com.lanbefen.api.RechargeApi.secondaryRetrofit.create(RechargeApi.class);

        /**
         * Calling JSON
         */
        Call<ApiResponse> call = api.updateStatusPayment(request, keyData);

        /**
         * Enqueue Callback will be call when get response...
         */
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if(response.code() == 200)
                    {
                        if (((response.body()).getStatus()).equals("SUCCESS") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBody", (response.body()).getBody());
                            // Results, HTTP errors and transport failures all use reportCallback
                            // without a null check, so it must be set before this call.
                            reportCallback.handleStatusResponse(response.body().getBody());
                        }
                        else if (((response.body()).getStatus()).equals("FAILURE") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBodyF", (response.body()).getBody());
                            reportCallback.handleStatusFailure(response.body().getBody());
                        }
                        else
                        {
                            logger.validate("onResponseBodyElse", (response.body()).getBody());
                            // This is the only place where callback is also consulted. When both
                            // fields are set, the status text goes to the payment presenter; with
                            // only reportCallback set, it goes to showError.
                            if (callback != null)
                                callback.showMessage(response.body().getStatus());
                            else
                                reportCallback.showError(response.body().getStatus());
                        }

                    }
                    else if(response.code() == 404)
                    {
                        // HTTP errors here go to reportCallback.showError rather than
                        // callback.showMessage.
                        reportCallback.showError(ErrorMessages.pageNotFoundMessage);
                    }
                    else if(response.code() == 500)
                    {
                        reportCallback.showError(ErrorMessages.internalServerErrorMessage);
                    }
                    else
                    {
                        reportCallback.showError(ErrorMessages.genericErrorMessage);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                logger.validate("err", t.getMessage());
                // Transport failures surface as the no-internet message through the report
                // presenter.
                reportCallback.showError(ErrorMessages.noInternetMessage);

            }
        });
    }

    /**
     * Sends request and keyData through selectPgReport. SUCCESS goes to handleReportResponse,
     * FAILURE to handleReportFailure.
     */
    public void fetchTransactions(String request,String keyData) {
        //Creating an object of our api interface
        RechargeApi api = com.lanbefen.api.RechargeApi.secondaryRetrofit.create(RechargeApi.class);

        /**
         * Calling JSON
         */
        Call<ApiResponse> call = api.selectPgReport(request, keyData);

        /**
         * Enqueue Callback will be call when get response...
         */
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                logger.validate("onResponseCode", ""+response.code());
                try {
                    if(response.code() == 200)
                    {
                        if (((response.body()).getStatus()).equals("SUCCESS") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBody", (response.body()).getBody());
                            // Same dispatch as checkOrderStatus, but success and failure go to the
                            // report handlers that carry the transaction list body.
                            reportCallback.handleReportResponse(response.body().getBody());
                        }
                        else if (((response.body()).getStatus()).equals("FAILURE") && !((response.body()).getBody()).equals(""))
                        {
                            logger.validate("onResponseBodyF", (response.body()).getBody());
                            reportCallback.handleReportFailure(response.body().getBody());
                        }
                        else
                        {
                            logger.validate("onResponseBodyElse", (response.body()).getBody());
                            // As in checkOrderStatus, a set callback takes priority for the status
                            // text over reportCallback.
                            if (callback != null)
                                callback.showMessage(response.body().getStatus());
                            else
                                reportCallback.showError(response.body().getStatus());
                        }

                    }
                    else if(response.code() == 404)
                    {
                        reportCallback.showError(ErrorMessages.pageNotFoundMessage);
                    }
                    else if(response.code() == 500)
                    {
                        reportCallback.showError(ErrorMessages.internalServerErrorMessage);
                    }
                    else
                    {
                        // Any code other than 200, 404 or 500 shows the generic message.
                        reportCallback.showError(ErrorMessages.genericErrorMessage);
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t)
            {
                logger.validate("err", t.getMessage());
                // reportCallback must already be set, since this runs outside any try block.
                reportCallback.showError(ErrorMessages.noInternetMessage);

            }
        });
    }

}

/*
 * Sends approve and reject calls for one balance request through the shared
 * RechargeApi.mainRetrofit and passes the outcome to the public presenter field, which must be
 * assigned before either method is called. Both methods sort the response the same way: HTTP 200
 * with status SUCCESS and a non-empty body goes to onDecisionSuccess, FAILURE with a non-empty
 * body to onDecisionFailure, and any other status is shown as a message. A non-200 code gives the
 * generic error text and a network failure the no-internet text. Each branch first hands its body
 * or error text to RequestValidator.validate under its own tag.
 */
package com.lanbefen.report.stockReport;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceRequestApi {


    /**
     * Callbacks dereference this field, so it must point at a live presenter before
     * rejectBalanceRequest or approveRequest runs.
     */
    public StockReportPresenter2 presenter = null;

    public void rejectBalanceRequest(String request, String userData) {
        RechargeApi apiService =
                RechargeApi.mainRetrofit.create(RechargeApi.class);
        // enqueue returns at once; the outcome arrives later in onResponse or onFailure, which
        // Retrofit on Android runs on the main thread by default.
        Call<ApiResponse> call = apiService.rejectBalanceRequest(request, userData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                //Handle response

                try
                {
                    RequestValidator validator = new RequestValidator();

                    // Only exactly 200 counts; any other code, including other 2xx codes, yields
                    // the generic error.
                    if (response.code() == 200)
                    {

                        // Status is matched ignoring case, so "success" passes; SUCCESS with an
                        // empty body falls to the last branch and shows the word itself.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals(""))
                        {
                            validator.validate("onResponseBody",response.body().getBody());
                            presenter.onDecisionSuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                        {
                            validator.validate("onResponseBodyF",response.body().getBody());
                            presenter.onDecisionFailure(response.body().getBody());
                        }
                        else
                        {
                            validator.validate("onResponseBodyElse",response.body().getBody());
                            // Shows the server's raw status string as the user message.
                            presenter.showMessage(response.body().getStatus());
                        }
                    }
                    else
                    {
                        presenter.showMessage(ErrorMessages.genericErrorMessage);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                //Handle failure
                RequestValidator validator = new RequestValidator();

                // t.getMessage() may be null; the user always sees the no-internet text, whatever
                // the cause.
                validator.validate("onFailure",t.getMessage());
                presenter.showMessage(ErrorMessages.noInternetMessage);

            }
        });

    }
    public void approveRequest(String request, String userData) {
        RechargeApi apiService =
                RechargeApi.mainRetrofit.create(RechargeApi.class);
        // Same handling as the reject call, only the endpoint and the validator tags differ.
        Call<ApiResponse> call = apiService.acceptBalanceRequest(request, userData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                //Handle response
                try
                {
                    RequestValidator validator = new RequestValidator();

                    if (response.code() == 200)
                    {
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals(""))
                        {
                            validator.validate("onResponseBodyS",response.body().getBody());
                            presenter.onDecisionSuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                        {
                            validator.validate("onResponseBodyF",response.body().getBody());
                            presenter.onDecisionFailure(response.body().getBody());
                        }
                        else
                        {
                            validator.validate("onResponseBodyE",response.body().getBody());
                            presenter.showMessage(response.body().getStatus());
                        }
                    }
                    else
                    {
                        presenter.showMessage(ErrorMessages.genericErrorMessage);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                //Handle failure
                RequestValidator validator = new RequestValidator();

                validator.validate("onFailure",t.getMessage());
                presenter.showMessage(ErrorMessages.noInternetMessage);

            }
        });

    }

}

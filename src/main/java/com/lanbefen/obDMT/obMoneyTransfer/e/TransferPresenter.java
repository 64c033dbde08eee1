/*
 * Sends a money transfer through the OpenBankApi Retrofit service and reports the asynchronous
 * reply through TransferCallback. The public callback field starts null and every path
 * dereferences it, so it has to be assigned before transfer is called.
 */
package com.lanbefen.obDMT.obMoneyTransfer.e;

import com.lanbefen.logging.RequestValidator;
import com.lanbefen.obDMT.obGetSenderDetails.api.OpenBankApi;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferPresenter {

    public TransferCallback callback=null;

    public void transfer(String request, String keyData){
        OpenBankApi apiServices = OpenBankApi.retrofit.create(OpenBankApi.class);
        Call<ApiResponse> call = apiServices.moneyTransfer(request, keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator validator=new RequestValidator();
                validator.validate("onFailure",t.getMessage());
                // A lost connection is reported as a pending transaction rather than a failure,
                // and the user is pointed to the report.
                callback.onError("Transaction is in process. Please check report.");
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator validator = new RequestValidator();
                    if(response.code()==200){
                        // SUCCESS and PROCESS both go to onSuccess with the body and are logged;
                        // FAILURE goes to onFailure without logging. A known status with an empty
                        // body falls to the else branch, so status "FAILURE" with body "" gives
                        // onError("FAILURE").
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            validator.validate("onResponseBody",response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        }else if(response.body().getStatus().equalsIgnoreCase("PROCESS") && !response.body().getBody().equals("")){
                            validator.validate("onResponseBody",response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                            callback.onFailure(response.body().getBody());
                        }else{
                            callback.onError(response.body().getStatus());
                        }
                    }else{
                        // Any code other than 200 is shown as the no-internet message.
                        callback.onError(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    // A null body or null status throws inside the checks and lands here, reported
                    // the same way as a network failure.
                    e.printStackTrace();
                    callback.onError("Transaction is in process. Please check report.");

                }
            }
        });
    }
}

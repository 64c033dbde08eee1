/*
 * Sends one request through a shared Retrofit client and reports the result to the listener field.
 * The reply is checked in order: a non-200 code or an empty reply gives a server error message;
 * status SUCCESS logs the body and passes it to showSuccess; FAILURE passes the body to
 * showFailure; any other status is shown as an error text. listener must be set before
 * sendRequest, because every outcome, including network failure, calls it once the call completes.
 */
package com.lanbefen.aeps.iciciAEPS.service;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AepsService {

    public AepsCallback listener = null;
    private RequestValidator logger = new RequestValidator();
    private Validator validator = new Validator();

    public void sendRequest(String keyData){
        // A new RechargeApi proxy is created from the shared thirdRetrofit instance on every call.
        RechargeApi api = RechargeApi.thirdRetrofit.create(RechargeApi.class);

        // keyData goes as the second argument and the first is sent empty; enqueue makes the call
        // asynchronous, so sendRequest returns at once.
        Call<ApiResponse> call = api.initiateAepsTransaction("",keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An exception while reading the body, such as a null status, ends in the generic
                // server error message.
                try{
                    if(response.code()!= 200){
                        listener.showError(ErrorMessages.serverErrorMessage);
                        return;
                    }else if(validator.isEmptyReply(response.body())){
                        listener.showError(ErrorMessages.serverErrorMessage);
                        return;
                    }else if( response.body().getStatus().equalsIgnoreCase("SUCCESS")){
                        logger.validate("onResponseBody",response.body().getBody());
                        listener.showSuccess(response.body().getBody());
                    }else if( response.body().getStatus().equalsIgnoreCase("FAILURE")){
                        listener.showFailure(response.body().getBody());
                    }else{
                        listener.showError(response.body().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listener.showError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Network and conversion failures land here; the cause is logged and the user sees
                // the generic server message.
                logger.validate("onFailure",t.getMessage());
                listener.showError(ErrorMessages.serverErrorMessage);
            }
        });

    }
}

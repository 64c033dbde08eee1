/*
 * Sends the two encrypted requests through the RechargeApi Retrofit service and routes each reply
 * to one SettlementCallback method. Both request methods use the same routing. HTTP 200 with a
 * non-empty reply and status SUCCESS goes to the success method, status FAILURE goes to onFailure
 * with the body, and any other status goes to onError with the status text. Everything else,
 * including transport failures and exceptions, goes to onError with serverErrorMessage. Calls are
 * queued asynchronously, so each method returns before any callback runs.
 */
package com.lanbefen.aepsSettlement.walletSettlement.d;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;
import com.lanbefen.api.RechargeApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SettlementRequester {
    /**
     * This must be set before the reply arrives, because every outcome, errors included, is
     * reported through it.
     */
    public SettlementCallback callback = null;
    Validator validator=new Validator();
    RequestValidator logger=new RequestValidator();

    /**
     * The encrypted payload is passed to walletSettlement first and userData second, the reverse
     * of this method's parameter order.
     */
    public void requestSettlement(String userData, final String data) {
        Retrofit retrofit = RechargeApi.mainRetrofit;
        // A new service proxy is built from the shared mainRetrofit instance on every call.
        RechargeApi restInterface = retrofit.create(RechargeApi.class);
        Call<ApiResponse> call = restInterface.walletSettlement(data, userData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> response) {
                try {
                    // Any other HTTP code, such as 500, is reported only as serverErrorMessage,
                    // and the body is not read.
                    if(response.code()==200)
                    {
                        if(!validator.isEmptyReply(response.body()))
                        {
                            // Status matching ignores case, so Success also counts, and any
                            // unknown status text is shown as the error itself; a null status
                            // throws and ends in the catch as a server error.
                            if(response.body().getStatus().equalsIgnoreCase("SUCCESS"))
                            {
                                logger.validate("onResponseBody",response.body().getBody());
                                callback.onSettlementSuccess(response.body().getBody());
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("FAILURE"))
                                callback.onFailure(response.body().getBody());
                            else
                                callback.onError(response.body().getStatus());
                        }
                        else
                            callback.onError(ErrorMessages.serverErrorMessage);
                    }
                    else
                        callback.onError(ErrorMessages.serverErrorMessage);
                } catch (Exception e) {
                    // Exceptions thrown anywhere in this block, including by a callback method,
                    // end here as serverErrorMessage.
                    e.printStackTrace();
                    callback.onError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The throwable's message is only logged; the user sees the fixed server error
                // text.
                logger.validate("onFailure",t.getMessage());
                callback.onError(ErrorMessages.serverErrorMessage);
            }
        });
    }

    /**
     * Uses the same routing as requestSettlement, but calls selectAepsReceiver and sends SUCCESS
     * bodies to onUserSuccess.
     */
    public void requestUserView(String userData, final String data) {
        Retrofit retrofit = RechargeApi.mainRetrofit;
        RechargeApi restInterface = retrofit.create(RechargeApi.class);
        Call<ApiResponse> call = restInterface.selectAepsReceiver(data, userData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> response) {
                try {
                    if(response.code()==200)
                    {
                        if(!validator.isEmptyReply(response.body()))
                        {
                            if(response.body().getStatus().equalsIgnoreCase("SUCCESS"))
                            {
                                logger.validate("onResponseBody",response.body().getBody());
                                callback.onUserSuccess(response.body().getBody());
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("FAILURE"))
                                callback.onFailure(response.body().getBody());
                            else
                                callback.onError(response.body().getStatus());
                        }
                        else
                            callback.onError(ErrorMessages.serverErrorMessage);
                    }
                    else
                        callback.onError(ErrorMessages.serverErrorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure",t.getMessage());
                callback.onError(ErrorMessages.serverErrorMessage);
            }
        });
    }
}

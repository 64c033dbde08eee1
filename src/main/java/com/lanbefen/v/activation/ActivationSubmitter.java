/*
 * Sends one activation request asynchronously through the shared RechargeApi Retrofit. It turns
 * the reply into a call to onSuccess, onNotFound or onMessage on the ActivationCallback. callback
 * must be assigned before submit, since both Retrofit callbacks use it.
 */
package com.lanbefen.v.activation;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.api.RechargeApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivationSubmitter {

    public ActivationCallback callback = null;

    public void submit(String request, String keyData) {
        Retrofit retrofit = RechargeApi.mainRetrofit;
        RechargeApi rechargeApi = retrofit.create(RechargeApi.class);
        Call<ApiResponse> callApi = rechargeApi.salesSummaryReport(request, keyData);
        callApi.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // The status code as text, e.g. 500 becomes "500"; this is what onMessage gets for
                // codes other than 200 and 404.
                String responseStatus = response.code() + "";
                try {
                    if (response.code() == 200) {
                        // Only status SUCCESS (any case) with a non-empty body reaches onSuccess;
                        // every other 200 reply goes to onMessage with its body. For example,
                        // status "success" with body "" gives onMessage("").
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            callback.onMessage(response.body().getBody());
                        } else {
                            callback.onMessage(response.body().getBody());
                        }
                    } else if (response.code() == 404) {
                        // A code other than 200 or 404 reaches callback through onMessage, as does
                        // a network failure.
                        callback.onNotFound();
                    } else {
                        callback.onMessage(responseStatus);
                    }
                } catch (Exception e) {
                    // A null body or status throws before any callback runs; the exception is only
                    // printed, so the callback hears nothing for that reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The callback gets the Throwable's toString, its class name plus message, not
                // user-facing text.
                callback.onMessage(t.toString());
            }
        });
    }
}

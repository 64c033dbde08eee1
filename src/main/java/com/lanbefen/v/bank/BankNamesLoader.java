/*
 * Fetches bank details for the given key data asynchronously through the shared RechargeApi
 * Retrofit. It passes the reply body to onBankNames, or the fixed wrongResponseMessage to onError.
 * callback must be assigned before loadBankNames is called.
 */
package com.lanbefen.v.bank;

import com.lanbefen.api.ApiStatusResponse;
import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BankNamesLoader {

    public BankNamesCallback callback = null;

    public void loadBankNames(String keyData) {

        Retrofit retrofit = RechargeApi.mainRetrofit;
        RechargeApi retService = retrofit.create(RechargeApi.class);
        Call<ApiStatusResponse> callApi = retService.selectBalanceBankDetails(keyData);

        callApi.enqueue(new Callback<ApiStatusResponse>() {

            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {

                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() == 200) {
                        // A 200 reply that is not SUCCESS with a non-empty body reaches onError.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            // The body goes to validate and then to onBankNames unchanged, as a
                            // raw string; any parsing is left to the receiver.
                            requestValidator.validate("BankNames", response.body().getBody());
                            callback.onBankNames(response.body().getBody());
                        } else {
                            callback.onError(ErrorMessages.wrongResponseMessage);
                        }
                    } else {
                        // Non-200 codes and network failures reach onError.
                        callback.onError(ErrorMessages.wrongResponseMessage);
                    }
                } catch (Exception e) {
                    // A null body or status throws and is only printed, so neither callback method
                    // runs for that reply.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                // t.getMessage() may be null and is still passed to validate.
                new RequestValidator().validate("onFailure", t.getMessage());
                callback.onError(ErrorMessages.wrongResponseMessage);
            }
        });
    }
}

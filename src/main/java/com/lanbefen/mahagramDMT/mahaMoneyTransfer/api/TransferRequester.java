package com.lanbefen.mahagramDMT.mahaMoneyTransfer.api;

import com.lanbefen.response.ApiResponse;
import com.lanbefen.beneficiary.api2.BeneficiaryApiService;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.RequestValidator;

import j.b_2;
import j.d_2;
import j.r;

/**
 * Sends one transfer per call and reports through callback, which must be set first; one callback
 * serves every pending request.
 */
public class TransferRequester {

    public TransferCallback callback = null;

    public void transfer(String key, String transactionRequest) {
        BeneficiaryApiService.retrofit.b(BeneficiaryApiService.class).moneyTransfer(key, transactionRequest).y(new d_2<ApiResponse>() {
            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                callback.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    RequestValidator logger = new RequestValidator();

                    // Anything but 200 from b() reports the no-internet message. Status matching
                    // ignores case, so "success" counts; an empty body falls through to onError
                    // with the raw status.
                    if (response.b() == 200){
                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            logger.validate("onResponseBody", response.a().getBody());
                            callback.onSuccess(response.a().getBody());

                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            callback.onFailure(response.a().getBody());

                        } else {
                            callback.onError(response.a().getStatus());
                        }

                    } else {
                        callback.onError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e){
                    // If anything above throws, it is printed and no callback method runs.
                    e.printStackTrace();
                }
            }
        });

    }

}

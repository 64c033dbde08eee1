package com.lanbefen.eMoneyTransfer.eMoneyTransfer;

import com.lanbefen.eMoneyTransfer.eMoneyTransfer.api.TransferApi;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.api.TransferCallback;
import com.lanbefen.api.ApiStatusResponse;
import com.lanbefen.userContent.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts an encrypted transfer request, which carries the pin, through TransferApi. resultHandler
 * must be set before submitting, because every callback uses it.
 */
public class TransferSubmitter {

    public TransferCallback resultHandler = null;

    public TransferSubmitter() {

    }

    public void submitTransfer(String request,String keyData) {

        TransferApi.retrofit.create(TransferApi.class).moneyTransferCall(request,keyData).enqueue(new Callback<ApiStatusResponse>() {
            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                resultHandler.onTransferError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                try {
                    int responseCode = response.code();

                    // Only HTTP code 200 is parsed; any other code is reported as an error.
                    if (responseCode == 200) {
                        // SUCCESS needs a non-empty body, and status matching ignores case.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        
                            resultHandler.onTransferResponse(response.body().getBody());

                        }
                        // an empty body without a FAILURE status is reported as an error
                        else if (!response.body().getStatus().equalsIgnoreCase("FAILURE") && response.body().getBody().equals("")){
                            resultHandler.onTransferError(response.body().getBody());
                           
                        }

                        else {

                                // Everything else counts as a failure: FAILURE with any body, or
                                // another status with a body. Example: status "PENDING" with body
                                // "queued" calls onTransferFailure("queued").
                                resultHandler.onTransferFailure(response.body().getBody());


                        }

                    } else {
                        resultHandler.onTransferError(ErrorMessages.wrongResponseMessage);
                    }



                } catch (Exception e) {
                    // Exceptions, including any thrown by resultHandler, are printed and
                    // swallowed.
                    e.printStackTrace();

                }
            }
        });
    }
}

package com.lanbefen.eMoneyTransfer.eMoneyTransfer;

import com.lanbefen.eMoneyTransfer.eMoneyTransfer.api.TransferApi;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.api.TransferCallback;
import com.lanbefen.api.ApiStatusResponse;
import com.lanbefen.userContent.ErrorMessages;
import j.b_2;
import j.d_2;
import j.r;

/**
 * Posts a transfer with the mpin through TransferApi. resultHandler must be set before submitting,
 * because every callback uses it.
 */
public class TransferSubmitter {

    public TransferCallback resultHandler = null;

    public TransferSubmitter() {

    }

    public void submitTransfer(String listofParameters,String mpin) {

        TransferApi.retrofit.b(TransferApi.class).transferMoney(listofParameters,mpin).y(new d_2<ApiStatusResponse>() {
            @Override
            public void onFailure(b_2<ApiStatusResponse> call, Throwable t) {
                String throwableMessage = t.getMessage();
                resultHandler.onTransferError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(b_2<ApiStatusResponse> call, r<ApiStatusResponse> response) {
                try {
                    int responseCode = response.b();

                    // Only a value of 200 from b() is handled; any other value gives no callback.
                    if (responseCode == 200) {
                        // SUCCESS needs a non-empty body, and status matching ignores case.
                        if (response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            String successResponse = response.a().getBody();
                        
                            resultHandler.onTransferSuccess(response.a().getBody());

                        }
                        // an empty body without a FAILURE status is reported as an error
                        else if (!response.a().getStatus().equalsIgnoreCase("FAILURE") && response.a().getBody().equals("")){
                            resultHandler.onTransferError(response.a().getBody());
                           
                        }

                        else {

                                // Everything else counts as a failure: FAILURE with any body, or
                                // another status with a body. Example: status "PENDING" with body
                                // "queued" calls onTransferFailure("queued").
                                String successResponse = response.a().getBody();
                                resultHandler.onTransferFailure(response.a().getBody());


                        }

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

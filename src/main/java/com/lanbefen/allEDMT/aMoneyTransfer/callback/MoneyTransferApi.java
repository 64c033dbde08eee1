package com.lanbefen.allEDMT.aMoneyTransfer.callback;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.beneficiary.api.BeneficiaryApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportListener;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptListener;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import j.d_2;
import j.b_2;
import j.r;

/**
 * Sends receipt, report and transfer-status requests and routes each outcome to the matching
 * listener field. The caller must set that field before calling.
 */
public class MoneyTransferApi {

    public MoneyTransferListener listener = null;
    public MoneyTransferReportListener reportListener = null;
    public MoneyTransferReceiptListener receiptListener = null;

    /**
     * The result goes to receiptListener. onSuccess and onFailure get the body, while onError gets
     * the status text or noInternetMessage.
     */
    public void fetchTxReceipt(String txnType, String txID) {
        b_2<ApiResponse> call = BeneficiaryApi.client.b(BeneficiaryApi.class).getTxReceipt(txnType, txID);
        call.y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    RequestValidator rv = new RequestValidator();

                    // Any value of b() other than 200 is reported the same way as a transport
                    // failure.
                    if (response.b() != 200) {
                        receiptListener.onError(ErrorMessages.noInternetMessage);
                    } else {
                        // Status matching ignores case. A SUCCESS or FAILURE status with an empty
                        // body falls through to onError with the status itself.
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            rv.validate("onResponseTxReceiptBodyS", response.a().getBody());
                            receiptListener.onSuccess(response.a().getBody());
                        } else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            rv.validate("onResponseTxReceiptBodyF", response.a().getBody());
                            receiptListener.onFailure(response.a().getBody());
                        } else {
                            rv.validate("onResponseTxReceiptBodyE", response.a().getBody());
                            receiptListener.onError(response.a().getStatus());

                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed here, including those thrown by the listener. A
                    // throw before the listener call leaves the caller with no callback at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                // The listener only ever gets noInternetMessage for transport errors. The
                // throwable's message goes to the validator alone.
                RequestValidator rv = new RequestValidator();
                rv.validate("onResponseTxReceiptFailure", t.getMessage());
                receiptListener.onError(ErrorMessages.noInternetMessage);

            }
        });
    }

    /**
     * Same status routing as fetchTxReceipt, but it goes through RechargeApi and delivers to
     * reportListener.
     */
    public void fetchTxReport(String txnType, String txID) {
        b_2<ApiResponse> call = RechargeApi.client.b(RechargeApi.class).getTxReport(txnType, txID);
        call.y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    RequestValidator rv = new RequestValidator();

                    if (response.b() != 200) {
                        reportListener.onError(ErrorMessages.noInternetMessage);
                    } else {
                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            rv.validate("onResponseTxReportBodyS", response.a().getBody());
                            reportListener.onSuccess(response.a().getBody());
                        } else if(response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            rv.validate("onResponseTxReportBodyF", response.a().getBody());
                            reportListener.onFailure(response.a().getBody());
                        } else {
                                rv.validate("onResponseTxReportBodyE", response.a().getBody());
                                reportListener.onError(response.a().getStatus());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                RequestValidator rv = new RequestValidator();
                rv.validate("onTxReportFailure", t.getMessage());
                reportListener.onError(ErrorMessages.noInternetMessage);
            }
        });
    }

    /**
     * Results go to listener. Unlike the receipt and report calls, only a SUCCESS body is passed
     * to the validator.
     */
    public void checkTransferStatus(String token, String mRecord) {

        b_2<ApiResponse> call = BeneficiaryApi.client.b(BeneficiaryApi.class).getTransferStatus(token, mRecord);
        call.y(new d_2<ApiResponse>() {
            @Override
            public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                try {
                    RequestValidator rv = new RequestValidator();

                    if (response.b() != 200) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    } else {

                        if(response.a().getStatus().equalsIgnoreCase("SUCCESS") && !response.a().getBody().equals("")) {
                            rv.validate("onResponseBody", response.a().getBody());
                            listener.onSuccess(response.a().getBody());

                        } else if (response.a().getStatus().equalsIgnoreCase("FAILURE") && !response.a().getBody().equals("")){
                            listener.onFailure(response.a().getBody());
                        } else {
                            // Any status other than SUCCESS or FAILURE lands here, as does an
                            // empty body. The listener receives the raw status string.
                            listener.onError(response.a().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(b_2<ApiResponse> call, Throwable t) {
                RequestValidator rv = new RequestValidator();
                rv.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });

    }

}

package com.lanbefen.beneficiary.api2;

import com.lanbefen.beneficiary.ui.SenderPresenter;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import j.r;

/**
 * Sends beneficiary requests and routes each result to the SenderPresenter held in listener.
 */
public class BeneficiaryApiClient {

    /**
     * Must be set before any call. onFailure uses it outside a try block, and onResponse only
     * prints the exception a null listener causes.
     */
    public SenderPresenter listener = null;

    /**
     * Routes SUCCESS to onDetailsResponse and FAILURE to onDetailsFailed; every other outcome goes
     * to onError.
     */
    public void selectBeneficiary(String request, String keyData){
        BeneficiaryApiService
                .retrofit.b(BeneficiaryApiService.class)
                .deleteBeneficiary(request, keyData)
                .y(new j.d_2<ApiResponse>() {
                    @Override
                    public void onResponse(j.b_2<ApiResponse> call,
                            r<ApiResponse> response) {

                        // Anything thrown while routing, including a missing body or a null
                        // status, is caught and only printed. The listener then gets no callback
                        // at all.
                        try {
                            RequestValidator validator = new RequestValidator();

                            // Any value other than 200 from b() is reported as the no-internet
                            // message, whatever the body holds.
                            if(response.b() != 200) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                            else if(response.a().getStatus().equalsIgnoreCase("SUCCESS") &&
                                    !response.a().getBody().equals("")) {
                                // Status matching ignores case, so "success" and "Success" also
                                // take this branch. The body is logged before the listener
                                // receives it.
                                validator.validate("onResponseBody", response.a().getBody());
                                listener.onDetailsResponse(response.a().getBody());
                            }
                            else if(response.a().getStatus().equalsIgnoreCase("FAILURE") &&
                                    !response.a().getBody().equals("")) {
                                validator.validate("onResponseBodyF", response.a().getBody());
                                listener.onDetailsFailed(response.a().getBody());
                            }
                            else {
                                // Reached for a status other than SUCCESS or FAILURE, or for an
                                // empty body. For example, status "SUCCESS" with body "" calls
                                // onError("SUCCESS").
                                validator.validate("onResponseBodyElse", response.a().getBody());
                                listener.onError(response.a().getStatus());
                            }
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(j.b_2<ApiResponse> call, Throwable t) {
                        RequestValidator validator = new RequestValidator();
                        // The failure message is logged, then the listener always gets the
                        // no-internet message, whatever the cause.
                        validator.validate("onFailure", t.getMessage());
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                });
    }

    /**
     * Routes SUCCESS to onSenderFound and FAILURE to onDeleteFailed; every other outcome goes to
     * onError.
     */
    public void deleteBeneficiary(String request, String keyData){
        BeneficiaryApiService
                .retrofit.b(BeneficiaryApiService.class)
                .selectBeneficiary(request, keyData)
                .y(new j.d_2<ApiResponse>() {
                    @Override
                    public void onResponse(j.b_2<ApiResponse> call,
                            r<ApiResponse> response) {

                        try {
                            RequestValidator validator = new RequestValidator();

                            if(response.b() != 200) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                            else if(response.a().getStatus().equalsIgnoreCase("SUCCESS") &&
                                    !response.a().getBody().equals("")) {
                                validator.validate("onResponseBody", response.a().getBody());
                                listener.onSenderFound(response.a().getBody());
                            }
                            else if(response.a().getStatus().equalsIgnoreCase("FAILURE") &&
                                    !response.a().getBody().equals("")) {
                                validator.validate("onResponseBodyF", response.a().getBody());
                                listener.onDeleteFailed(response.a().getBody());
                            }
                            else {
                                validator.validate("onResponseBodyElse", response.a().getBody());
                                listener.onError(response.a().getStatus());
                            }
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(j.b_2<ApiResponse> call, Throwable t) {
                        RequestValidator validator = new RequestValidator();
                        validator.validate("onFailure", t.getMessage());
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                });
    }

    /**
     * Routes SUCCESS to onBeneficiaryResponse and FAILURE to onBeneficiaryFailed. The success body
     * is logged under the tag "onResponseBody Bene".
     */
    public void fetchBeneficiaryDetails(String request, String keyData){
        BeneficiaryApiService
                .retrofit.b(BeneficiaryApiService.class)
                .selectBeneficiaryInfo(request, keyData)
                .y(new j.d_2<ApiResponse>() {
                    @Override
                    public void onResponse(j.b_2<ApiResponse> call,
                            r<ApiResponse> response) {

                        try {
                            RequestValidator validator = new RequestValidator();

                            if(response.b() != 200) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                            else if(response.a().getStatus().equalsIgnoreCase("SUCCESS") &&
                                    !response.a().getBody().equals("")) {
                                validator.validate("onResponseBody Bene", response.a().getBody());
                                listener.onBeneficiaryResponse(response.a().getBody());
                            }
                            else if(response.a().getStatus().equalsIgnoreCase("FAILURE") &&
                                    !response.a().getBody().equals("")) {
                                validator.validate("onResponseBodyF", response.a().getBody());
                                listener.onBeneficiaryFailed(response.a().getBody());
                            }
                            else {
                                validator.validate("onResponseBodyElse", response.a().getBody());
                                listener.onError(response.a().getStatus());
                            }
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(j.b_2<ApiResponse> call, Throwable t) {
                        RequestValidator validator = new RequestValidator();
                        validator.validate("onFailure", t.getMessage());
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                });
    }

}

/*
 * Sends beneficiary and OTP requests through the shared TransferApi Retrofit client and turns each
 * asynchronous reply into a listener callback. Every method passes its request and keyData strings
 * to one endpoint unchanged and enqueues the call, so it returns at once. A reply is parsed only
 * on HTTP 200. There, a SUCCESS or FAILURE status (case ignored) with a non-empty body picks the
 * success or failure callback, and anything else picks an error callback. Registration and
 * bank-list results go to addBeneficiaryListener and OTP results go to actionListener. The
 * matching field must be set before a call, because the callbacks use it without a null check.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks;

import com.lanbefen.eMoneyTransfer.eMoneyTransfer.api.TransferApi;
import com.lanbefen.api.ApiStatusResponse;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryRequester {

    /**
     * Receives results of addBeneficiary, addSenderAndBeneficiary and loadBankNames, including
     * their network and HTTP errors.
     */
    public BeneficiaryAddListener addBeneficiaryListener = null;
    /**
     * Receives results of resendOtp and verifyOtp. It stays null unless assigned, so those two
     * methods need it set first.
     */
    public BeneficiaryActionListener actionListener = null;

    /**
     * Nothing is set up here; callers assign the public listener fields after constructing.
     */
    public BeneficiaryRequester() {

    }

    public void addBeneficiary(String request,String keyData) {

        // A service proxy is created from the shared Retrofit instance on every call, and enqueue
        // runs the request off the calling thread. On Android, Retrofit posts the callbacks back
        // to the main thread by default.
        TransferApi.retrofit.create(TransferApi.class).beneficiaryRegistration(request,keyData).enqueue(new Callback<ApiStatusResponse>() {
            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                // Reached when the call could not complete or its reply could not be converted, so
                // there is no status or body to forward.
                addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                try {
                    int responseCode = response.code();

                    // Only HTTP code 200 is parsed; any other code is reported as an error.
                    if (responseCode == 200) {
                        // For example, status "success" with body "Added" calls
                        // onAddSuccess("Added"), while status "SUCCESS" with an empty body falls
                        // through to the error branch. A null body throws here and lands in the
                        // catch.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            addBeneficiaryListener.onAddSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                              addBeneficiaryListener.onAddFailure(response.body().getBody());
                        }
                        else {
                            // The status string itself becomes the message, for example "PENDING",
                            // or "FAILURE" when the body is empty.
                            addBeneficiaryListener.onAddError(response.body().getStatus());
                        }

                    } else {
                        addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);
                    }



                } catch (Exception e) {
                    // Any exception here, including one thrown by a listener, is printed and
                    // reported to onAddError with wrongResponseMessage.
                    e.printStackTrace();
                    addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);

                }
            }
        });
    }

    /**
     * Uses the same SUCCESS, FAILURE and error routing as addBeneficiary. Here, an HTTP code other
     * than 200 also reaches onAddError, carrying wrongResponseMessage.
     */
    public void addSenderAndBeneficiary(String request,String keyData) {
        // Same flow as addBeneficiary, sent to the combined sender and beneficiary registration
        // endpoint.
        TransferApi.retrofit.create(TransferApi.class).senderBeneficiaryRegistration(request,keyData).enqueue(new Callback<ApiStatusResponse>() {
            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {

                try {
                    int responseCodeInt = response.code();
                    if (responseCodeInt == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            addBeneficiaryListener.onAddSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            addBeneficiaryListener.onAddFailure(response.body().getBody());
                        }
                        else {
                            addBeneficiaryListener.onAddError(response.body().getStatus());
                        }


                    }
                    else


                    {
                        addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);
                    }


                } catch (Exception e) {
                    // Unlike addBeneficiary, an exception thrown while parsing or inside a
                    // listener is only printed, and no callback is made.
                    e.printStackTrace();

                }
            }
        });
    }


    /**
     * Only a 200 with SUCCESS and a non-empty body reaches onBankNamesLoaded. A 200 with any other
     * status, or with an empty body, gives no callback. Other HTTP codes, and a failed call,
     * report wrongResponseMessage to addBeneficiaryListener.
     */
    public void loadBankNames(String keyData) {
        // getBanks takes only keyData; no request payload is sent.
        TransferApi.retrofit.create(TransferApi.class).getBanks(keyData).enqueue(new Callback<ApiStatusResponse>() {
            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                // getMessage may return null for some throwables, and that value is passed to
                // validate as it is.
                String throwableMessage = t.getMessage();
                RequestValidator requestValidator = new RequestValidator();
                // The failure is handed to RequestValidator under the label "onFailure" before the
                // listener is told.
                requestValidator.validate("onFailure",throwableMessage);
                addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                           String successResponse = response.body().getBody();
                           // The body is handed to validate under the label "BankNames" first,
                           // then forwarded unchanged as one string; no splitting into separate
                           // names is done here.
                           requestValidator.validate("BankNames",successResponse);
                           addBeneficiaryListener.onBankNamesLoaded(response.body().getBody());
                        }

                    } else {
                        addBeneficiaryListener.onAddError(ErrorMessages.wrongResponseMessage);
                    }

                } catch (Exception e) {
                    // An exception, such as one from a null body, is only printed, and no listener
                    // is called.
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Results go to actionListener's resend callbacks.
     */
    public void resendOtp(String request,String keyData) {



        // Same routing as verifyOtp, but with the resend endpoint and the resend callbacks.
        TransferApi.retrofit.create(TransferApi.class).resendOtp(request, keyData).enqueue(new Callback<ApiStatusResponse>() {
            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                String throwableMessage = t.getMessage();
                RequestValidator requestValidator = new RequestValidator();
                requestValidator.validate("onFailure",throwableMessage);
                // Network and conversion failures go to the shared onAddError, not to
                // onResendFailure.
                actionListener.onAddError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            String successResponse = response.body().getBody();
                            // The labels "onResponseBodyS", "onResponseBodyF" and
                            // "onResponseBodyE" mark which branch produced the body passed to
                            // validate.
                            requestValidator.validate("onResponseBodyS",successResponse);
                            actionListener.onResendSuccess(response.body().getBody());

                        }else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            String failResponse = response.body().getBody();
                            requestValidator.validate("onResponseBodyF",failResponse);
                            actionListener.onResendFailure(response.body().getBody());

                        }else {
                            // This branch covers an unknown status or an empty body. The body,
                            // possibly empty, is still validated, while the listener receives the
                            // status.
                            String failResponse = response.body().getBody();
                            requestValidator.validate("onResponseBodyE",failResponse);
                            actionListener.onAddError(response.body().getStatus());
                        }  


                    }
                    else{

                        actionListener.onAddError(ErrorMessages.wrongResponseMessage);
                    }



                } catch (Exception e) {
                    // An exception here is only printed, and the listener receives nothing.
                    e.printStackTrace();

                }
            }
        });


    }
    
    
    /**
     * Results go to actionListener's verify callbacks through verifyRegistrationRequest. A value
     * other than 200 is reported to actionListener's onAddError.
     */
    public void verifyOtp(String request,String keyData) {



        // verifyRegistrationRequest receives the request and keyData unchanged.
        TransferApi.retrofit.create(TransferApi.class).verifyRegistrationRequest(request, keyData).enqueue(new Callback<ApiStatusResponse>() {
            @Override
            public void onFailure(Call<ApiStatusResponse> call, Throwable t) {
                String throwableMessage = t.getMessage();
                RequestValidator requestValidator = new RequestValidator();
                requestValidator.validate("onFailure",throwableMessage);
                actionListener.onAddError(ErrorMessages.wrongResponseMessage);
            }
            @Override
            public void onResponse(Call<ApiStatusResponse> call, Response<ApiStatusResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    int responseCode = response.code();
                    if (responseCode == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            String successResponse = response.body().getBody();
                            requestValidator.validate("onResponseBodyS",successResponse);
                            // A SUCCESS status with a non-empty body, such as "Verified", is
                            // forwarded as onVerifySuccess("Verified").
                            actionListener.onVerifySuccess(response.body().getBody());

                        }else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            String failResponse = response.body().getBody();
                            requestValidator.validate("onResponseBodyF",failResponse);
                            actionListener.onVerifyFailure(response.body().getBody());

                        }else {
                            String failResponse = response.body().getBody();
                            requestValidator.validate("onResponseBodyE",failResponse);
                            // As in resendOtp, the status rather than the body is reported, for
                            // example "FAILURE" when the body is empty.
                            actionListener.onAddError(response.body().getStatus());
                        }


                    }
                    else{

                        actionListener.onAddError(ErrorMessages.wrongResponseMessage);
                    }



                } catch (Exception e) {
                    // Printed only; no actionListener callback follows an exception.
                    e.printStackTrace();

                }
            }
        });


    }
}

/*
 * Runs five of the BeneficiaryApi calls asynchronously and hands each outcome to one of two
 * listener fields: delete, sender lookup and beneficiary listing go to callback, while OTP resend
 * and account verification go to senderCallback. Every method follows the same steps: build a
 * service from the shared Retrofit, enqueue, then sort the reply. HTTP 200 with status SUCCESS or
 * FAILURE (any case) and a non-empty body goes to the matching success or failure method with that
 * body. Any other 200 reply shows its status as an error. A non-200 code, an exception or a
 * transport failure all show noInternetMessage. Each body is first passed to
 * RequestValidator.validate under a tag naming the branch taken.
 */
package com.lanbefen.beneficiary.api;

import com.lanbefen.allEDMT.aAddSenderBeneficiary.listener.AddSenderListener;
import com.lanbefen.moneytransfer.beneficiary.BeneficiaryUiCallback;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryRepository {

    /**
     * Listener for delete, sender lookup and listing; it is read when the reply arrives, not when
     * the call starts, so it must be non-null then and a replacement made in between receives the
     * result.
     */
    public BeneficiaryUiCallback callback = null;
    /**
     * Listener for OTP resend and account verification, read at reply time in the same way as
     * callback.
     */
    public AddSenderListener senderCallback = null;

    public void deleteBeneficiary(String request, String keyData){
        // A fresh service proxy is created on every call, but all of them share the single client
        // and Retrofit from BeneficiaryApi.
        BeneficiaryApi api = BeneficiaryApi.retrofit.create(BeneficiaryApi.class);
        // enqueue returns at once; the outcome arrives later through onResponse or onFailure.
        api.deleteBeneficiary(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    // Only exactly 200 counts as success; 201 or any 4xx/5xx code falls to the
                    // noInternetMessage branch.
                    if (response.code() == 200) {
                        // For example, status "success" with a JSON body goes to onDeleteSuccess,
                        // while status "Success" with an empty body falls to the else branch. A
                        // null body or status throws here and is handled by the catch.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBody", response.body().getBody());
                            callback.onDeleteSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyF", response.body().getBody());
                            callback.onDeleteFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyElse", response.body().getBody());
                            // The server's status string itself becomes the error text, e.g.
                            // "PENDING" or a SUCCESS that came with an empty body.
                            callback.showError(response.body().getStatus());
                        }
                    } else {
                        // A non-200 code gets the same message as a connectivity loss, so the
                        // listener cannot tell a server error from a network one.
                        callback.showError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e) {
                    // Any exception during handling, including one thrown by the listener, is
                    // printed and then reported to the listener as an error.
                    e.printStackTrace();
                    callback.showError(ErrorMessages.noInternetMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Called for timeouts, connection errors and unparseable JSON; t.getMessage() may
                // be null and is passed to validate as is.
                new RequestValidator().validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.noInternetMessage);
            }
        });

    }

    public void selectSenderDetails(String request, String keyData){
        BeneficiaryApi api = BeneficiaryApi.retrofit.create(BeneficiaryApi.class);
        api.selectSenderDetails(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    // Same classification as deleteBeneficiary, dispatching to the onSelect
                    // success and failure methods.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBody", response.body().getBody());
                            callback.onSelectSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyF", response.body().getBody());
                            callback.onSelectFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyElse", response.body().getBody());
                            callback.showError(response.body().getStatus());
                        }
                    } else {
                        callback.showError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showError(ErrorMessages.noInternetMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.noInternetMessage);
            }
        });

    }


    public void viewBeneficiaryList(String request, String keyData){
        BeneficiaryApi api = BeneficiaryApi.retrofit.create(BeneficiaryApi.class);
        api.viewBeneficiaryList(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    // Same classification again; the success body goes to onViewSuccess unparsed,
                    // leaving decoding to the listener.
                    if (response.code() == 200) {

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBody", response.body().getBody());
                            callback.onViewSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyF", response.body().getBody());
                            callback.onViewFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyElse", response.body().getBody());
                            callback.showError(response.body().getStatus());
                        }
                    } else {
                        callback.showError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showError(ErrorMessages.noInternetMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                callback.showError(ErrorMessages.noInternetMessage);
            }
        });

    }


    public void resendSenderOtp(String request, String keyData){
        BeneficiaryApi api = BeneficiaryApi.retrofit.create(BeneficiaryApi.class);
        // Reports to senderCallback, not callback, and tags its branches "onResponseBodyS",
        // "onResponseBodyF" and "onResponseBodyE".
        api.senderRegistrationResendOtp(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyS", response.body().getBody());
                            // For example, status "SUCCESS" with a non-empty body passes the body
                            // to onResendSuccess; an empty body instead shows "SUCCESS" through
                            // showError.
                            senderCallback.onResendSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyF", response.body().getBody());
                            senderCallback.onResendFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyE", response.body().getBody());
                            senderCallback.showError(response.body().getStatus());
                        }
                    } else {
                        senderCallback.showError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    senderCallback.showError(ErrorMessages.noInternetMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                senderCallback.showError(ErrorMessages.noInternetMessage);
            }
        });

    }


    public void verifyBeneficiaryAccount(String request, String keyData){
        BeneficiaryApi api = BeneficiaryApi.retrofit.create(BeneficiaryApi.class);
        // Also reports to senderCallback, so the listener must implement the verify methods as
        // well as the resend ones.
        api.verifyBeneficiaryAccount(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator = new RequestValidator();
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBody", response.body().getBody());
                            senderCallback.onVerifySuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            requestValidator.validate("onResponseBodyF", response.body().getBody());
                            senderCallback.onVerifyFailure(response.body().getBody());
                        } else {
                            requestValidator.validate("onResponseBodyE", response.body().getBody());
                            senderCallback.showError(response.body().getStatus());
                        }
                    } else {
                        senderCallback.showError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown by senderCallback inside the try also land here, so
                    // showError can follow a partly handled success or failure.
                    senderCallback.showError(ErrorMessages.noInternetMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                senderCallback.showError(ErrorMessages.noInternetMessage);
            }
        });

    }
}

/*
 * Sends sender and beneficiary requests through a Retrofit service made from
 * BeneficiaryApiService.retrofit and routes each asynchronous reply to the one BeneficiaryCallback
 * held in listener. Each method enqueues a single call with the same routing: an HTTP 200 whose
 * status is SUCCESS and whose body is non-empty goes to a success method, and every method but
 * loadBankNames sends FAILURE with a non-empty body to a failure method. Any other 200 reaches
 * onError with the raw status text, while non-200 codes and transport failures reach onError with
 * the no-internet message. The listener must be set before any reply arrives.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.service;

import com.lanbefen.logging.RequestValidator;
import com.lanbefen.beneficiary.api2.BeneficiaryApiService;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryApiClient {
    /**
     * Unset at construction and public; callers assign it before calling any method, and each
     * reply goes to whichever listener is set when it arrives.
     */
    public BeneficiaryCallback listener = null;

    /**
     * Sends request and keyData through the service's addBeneficiary call; each of the three 200
     * branches passes the body to the debug log under its own tag before calling the listener.
     */
    public void addBeneficiary(String request, String keyData) {

        // A fresh service proxy is created from the shared Retrofit instance on every call, and
        // the returned call is enqueued once.
        Call<ApiResponse> call = BeneficiaryApiService.retrofit.create(BeneficiaryApiService.class).addBeneficiary(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A missing body or status throws here. The catch prints it and reports onError
                // with the no-internet message.
                try {
                    RequestValidator debugLog = new RequestValidator();

                    // Any other code, including other 2xx codes such as 201, is not read and is
                    // reported as the no-internet message.
                    if (response.code() == 200) {
                        // Status is matched ignoring case, so Success also qualifies; a SUCCESS
                        // reply with an empty body skips both branches and reaches onError with
                        // the text SUCCESS.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBody", response.body().getBody());

                            // The listener receives the string from getBody unchanged; any
                            // decryption or parsing is left to it.
                            listener.onAddBeneficiarySuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBodyF", response.body().getBody());

                            listener.onAddBeneficiaryFailure(response.body().getBody());
                        } else {
                            debugLog.validate("onResponseBodyE", response.body().getBody());

                            listener.onError(response.body().getStatus());
                        }

                    } else {
                        // This message also stands for server errors such as 500, since only the
                        // code is checked.
                        listener.onError(ErrorMessages.noInternetMessage);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The check matters because an unset listener is one cause of the exception;
                    // without it the catch would throw a second NullPointerException.
                    if (listener != null) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                }
            }

            // Retrofit calls this when no HTTP response was obtained, for example on a timeout;
            // the throwable's message is logged and the user sees the no-internet text.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });

    }
    /**
     * Same routing as addBeneficiary but sent through the service's verifyBeneficiary call. Only
     * the success branch is logged.
     */
    public void verifyBeneficiary(String request, String keyData) {

        // Same request and keyData shape as addBeneficiary; only the service method differs.
        Call<ApiResponse> call = BeneficiaryApiService.retrofit.create(BeneficiaryApiService.class).verifyBeneficiary(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator debugLog = new RequestValidator();

                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBody", response.body().getBody());

                            listener.onVerifyBeneficiarySuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            listener.onVerifyBeneficiaryFailure(response.body().getBody());
                        } else {
                            // Also reached by SUCCESS or FAILURE with an empty body, which then
                            // shows as that status word.
                            listener.onError(response.body().getStatus());
                        }

                    } else {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });
    }

    /**
     * Only a 200 with SUCCESS and a non-empty body reaches onBankNamesLoaded. Other 200 responses
     * reach onError with the status text, and onFailure reports the no-internet message.
     */
    public void loadBankNames(String keyData) {
        // Only keyData is sent; the listener receives the raw body string and does any parsing
        // itself.
        Call<ApiResponse> call = BeneficiaryApiService.retrofit.create(BeneficiaryApiService.class).getBankDetail(keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator debugLog = new RequestValidator();

                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBody", response.body().getBody());

                            listener.onBankNamesLoaded(response.body().getBody());

                        } else {
                            // A FAILURE status lands here as well, so the listener sees the word
                            // FAILURE rather than the reply body.
                            listener.onError(response.body().getStatus());
                        }

                    } else {
                        listener.onError(ErrorMessages.noInternetMessage);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });

    }

    /**
     * Same routing as addBeneficiary but sent through the service's senderRegistration call.
     * Only the success branch is logged.
     */
    public void registerSender(String request, String keyData) {
        // Sender registration results reach onAddSenderSuccess and onAddSenderFailure, not the
        // beneficiary methods, so one listener can serve both flows.
        Call<ApiResponse> call = BeneficiaryApiService.retrofit.create(BeneficiaryApiService.class).senderRegistration(request, keyData);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator debugLog = new RequestValidator();

                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBody", response.body().getBody());

                            listener.onAddSenderSuccess(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {

                            listener.onAddSenderFailure(response.body().getBody());

                        } else {

                            listener.onError(response.body().getStatus());
                        }

                    } else {
                        listener.onError(ErrorMessages.noInternetMessage);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });

    }

    /**
     * Sent through the service's verifyOtp call, which sends the sender an OTP. All three 200
     * branches are logged before the listener is called.
     */
    public void requestSenderOtp(String request, String keyData) {

        // The request travels through verifyOtp, while replies come back on onSenderOtpSuccess and
        // onSenderOtpFailure.
        Call<ApiResponse> call = BeneficiaryApiService.retrofit.create(BeneficiaryApiService.class).verifyOtp(request,keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator debugLog = new RequestValidator();

                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBody", response.body().getBody());

                            // OTP success gets the body after it is logged under onResponseBody,
                            // the same tag the other methods use for success.
                            listener.onSenderOtpSuccess(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            debugLog.validate("onResponseBodyF", response.body().getBody());

                            listener.onSenderOtpFailure(response.body().getBody());

                        } else {
                            // Logging here keeps the body visible in the debug log even though the
                            // listener only receives the status text.
                            debugLog.validate("onResponseBodyE", response.body().getBody());

                            listener.onError(response.body().getStatus());
                        }

                    } else {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }
        });

    }
}

/*
 * Sends sender and beneficiary requests through OpenBankApi asynchronously and turns each reply
 * into a callback on one of two listener fields. Each public method builds a service from the
 * shared Retrofit instance, enqueues one call and returns at once, and the result arrives later in
 * a callback. deleteBeneficiary, selectSenderDetails and viewBeneficiaryList report to listener,
 * while resendSenderOtp and verifyBeneficiary report to beneficiaryListener, so the matching field
 * must be set before a reply arrives. Each reply goes into one of four branches: a non-200 code,
 * SUCCESS with text, FAILURE with text, or anything else.
 */
package com.lanbefen.obDMT.obGetSenderDetails.api;

import com.lanbefen.logging.RequestValidator;
import com.lanbefen.obDMT.obAddSenderBeneficiary.listener.AddBeneficiaryListener;
import com.lanbefen.obDMT.obGetSenderDetails.SenderDetailsCallback;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SenderDetailsRepository {


    /**
     * Receives delete, sender-detail and beneficiary-list outcomes. It is null until a caller
     * assigns it, and it is read when the callback runs, not when the request is sent.
     */
    public SenderDetailsCallback listener=null;
    /**
     * Receives resend-OTP and verify-beneficiary outcomes, under the same rule as listener.
     */
    public AddBeneficiaryListener beneficiaryListener=null;


    /**
     * Forwards request and keydata unchanged as query parameters to DeleteBeneficiary. The method
     * returns nothing and does not block.
     */
    public void deleteBeneficiary(String request, String keydata){
        // A fresh service proxy is made on every call, while the Retrofit instance and its HTTP
        // client are shared constants from OpenBankApi.
        OpenBankApi api=OpenBankApi.retrofit.create(OpenBankApi.class);
        Call<ApiResponse> call=api.deleteBeneficiary(request,keydata);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Transport failures such as timeouts or a lost connection land here.
                // t.getMessage() may be null and is passed on as is, and the caller only sees the
                // fixed no-internet message.
                RequestValidator requestValidator=new RequestValidator();
                requestValidator.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A null body, status or body text throws inside this block. The catch prints the
                // trace and reports the no-internet message to listener as an error.
                try {
                    RequestValidator requestValidator=new RequestValidator();
                    int statusCode=response.code();
                    // Any code other than 200 is reported as the no-internet message without
                    // reading the body, including other 2xx codes such as 201; Retrofit leaves
                    // body() null on non-2xx codes, so this test must come first.
                    if(statusCode!=200){
                        listener.onError(ErrorMessages.noInternetMessage);
                    }else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        listener.onDeleteBeneficiarySuccess(response.body().getBody());
                    }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBodyF", response.body().getBody());
                        listener.onDeleteBeneficiaryFailure(response.body().getBody());
                    }else {
                        // Reached when the status is neither SUCCESS nor FAILURE, ignoring case,
                        // or when the body text is empty. For example, status "Success" with body
                        // "" lands here, and onError receives "Success" itself rather than a
                        // message.
                        requestValidator.validate("onResponseBodyElse", response.body().getBody());

                        listener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listener.onError(ErrorMessages.noInternetMessage);
                }

            }
        });
    }

    /**
     * Same flow as deleteBeneficiary against SelectSenderDetails. Non-empty body text goes,
     * unparsed, to onSenderDetailsSuccess on SUCCESS and to onSenderDetailsFailure on FAILURE.
     */
    public void selectSenderDetails(String request, String keydata){
        OpenBankApi api=OpenBankApi.retrofit.create(OpenBankApi.class);
        Call<ApiResponse> call=api.selectSenderDetails(request,keydata);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator requestValidator=new RequestValidator();
                requestValidator.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator=new RequestValidator();
                    int statusCode=response.code();
                    if(statusCode!=200){
                        listener.onError(ErrorMessages.noInternetMessage);
                    }else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        listener.onSenderDetailsSuccess(response.body().getBody());
                    }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBodyF", response.body().getBody());
                        listener.onSenderDetailsFailure(response.body().getBody());
                    }else {
                        requestValidator.validate("onResponseBodyElse", response.body().getBody());
                        listener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    // Any exception thrown in the try, including one thrown by a listener method,
                    // is caught here and turned into the no-internet error, so a failure in the
                    // handler looks like a network problem.
                    e.printStackTrace();
                    listener.onError(ErrorMessages.noInternetMessage);
                }

            }
        });
    }

    /**
     * Same flow against ViewBeneficiaryList. The list reaches the listener as the raw body string,
     * which the listener must parse itself.
     */
    public void viewBeneficiaryList(String request, String keydata){

        OpenBankApi api=OpenBankApi.retrofit.create(OpenBankApi.class);
        Call<ApiResponse> call=api.viewBeneficiaryList(request,keydata);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator requestValidator=new RequestValidator();
                requestValidator.validate("onFailure", t.getMessage());
                listener.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator=new RequestValidator();
                    int statusCode=response.code();
                    if(statusCode!=200){
                        listener.onError(ErrorMessages.noInternetMessage);
                    }else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        listener.onBeneficiaryListSuccess(response.body().getBody());
                    }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBodyF", response.body().getBody());
                        listener.onBeneficiaryListFailure(response.body().getBody());
                    }else {
                        requestValidator.validate("onResponseBodyElse", response.body().getBody());
                        listener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listener.onError(ErrorMessages.noInternetMessage);
                }
            }
        });
    }

    /**
     * Calls SenderRegistrationResendOTP and, unlike the three methods above, reports every outcome
     * to beneficiaryListener, so that field, not listener, must be set first.
     */
    public void resendSenderOtp(String request, String keydata){
        OpenBankApi api=OpenBankApi.retrofit.create(OpenBankApi.class);
        Call<ApiResponse> call=api.resendSenderRegistrationOtp(request,keydata);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator requestValidator=new RequestValidator();
                requestValidator.validate("onFailure", t.getMessage());
                beneficiaryListener.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator=new RequestValidator();
                    int statusCode=response.code();
                    if(statusCode!=200){
                        beneficiaryListener.onError(ErrorMessages.noInternetMessage);
                    }else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                        // The validator tags here and in verifyBeneficiary end in S, F and E,
                        // unlike the tags used by the listener-backed methods.
                        requestValidator.validate("onResponseBodyS", response.body().getBody());
                        beneficiaryListener.onResendOtpSuccess(response.body().getBody());
                    }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBodyF", response.body().getBody());
                        beneficiaryListener.onResendOtpFailure(response.body().getBody());
                    }else {
                        requestValidator.validate("onResponseBodyE", response.body().getBody());
                        beneficiaryListener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    beneficiaryListener.onError(ErrorMessages.noInternetMessage);
                }
            }
        });
    }

    /**
     * Calls VerifyBeneficiaryAccount with the same branching and also reports to
     * beneficiaryListener. A SUCCESS reply with empty body text goes to onError with the status,
     * not to onVerifyBeneficiarySuccess.
     */
    public void verifyBeneficiary(String request, String keydata){
        OpenBankApi api=OpenBankApi.retrofit.create(OpenBankApi.class);
        Call<ApiResponse> call=api.verifyBeneficiaryAccount(request,keydata);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator requestValidator=new RequestValidator();
                requestValidator.validate("onFailure", t.getMessage());
                // The same no-internet message is sent for every transport failure, whatever t
                // holds.
                beneficiaryListener.onError(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    RequestValidator requestValidator=new RequestValidator();
                    int statusCode=response.code();
                    if(statusCode!=200){
                        beneficiaryListener.onError(ErrorMessages.noInternetMessage);
                    }else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBody", response.body().getBody());
                        beneficiaryListener.onVerifyBeneficiarySuccess(response.body().getBody());
                    }else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        requestValidator.validate("onResponseBodyF", response.body().getBody());
                        beneficiaryListener.onVerifyBeneficiaryFailure(response.body().getBody());
                    }else {
                        requestValidator.validate("onResponseBodyE", response.body().getBody());
                        beneficiaryListener.onError(response.body().getStatus());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    beneficiaryListener.onError(ErrorMessages.noInternetMessage);
                }
            }
        });
    }



}

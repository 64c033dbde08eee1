/*
 * Sends beneficiary select, delete and detail requests through the shared Retrofit instance in
 * BeneficiaryApiService and reports each asynchronous reply to the SenderPresenter stored in
 * listener. Each method builds a service proxy and enqueues a POST carrying the request and key
 * data. Its callback then sorts the reply by HTTP code, by the ApiResponse status compared without
 * regard to case, and by whether the body text is empty. Except for non-200 codes, the body or the
 * failure message is handed to RequestValidator.validate with a tag before the listener is told,
 * so the listener must be assigned before any reply arrives.
 */
package com.lanbefen.beneficiary.api2;

import com.lanbefen.beneficiary.ui.SenderPresenter;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryApiClient {

    /**
     * Receives every outcome of the three requests; it starts null and only the catch blocks check
     * it, so callers assign it before calling any request method.
     */
    public SenderPresenter listener = null;

    /**
     * Posts to SelectBeneficiaryDetails; a 200 reply with status SUCCESS in any case and a
     * non-empty body goes to onDetailsResponse, and FAILURE with a non-empty body goes to
     * onDetailsFailed. For example, status "success" with body "[...]" reaches onDetailsResponse,
     * while "SUCCESS" with body "" falls through to onError("SUCCESS").
     */
    public void selectBeneficiary(String request, String keyData){
        // A new proxy is created from the shared Retrofit on every call; enqueue returns at once
        // and the outcome arrives later in onResponse or onFailure.
        BeneficiaryApiService
                .retrofit.create(BeneficiaryApiService.class)
                .selectBeneficiary(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call,
                            Response<ApiResponse> response) {

                        // Anything thrown while routing, including a missing body or a null
                        // status, is caught and printed. The listener then gets the no-internet
                        // message.
                        try {
                            RequestValidator validator = new RequestValidator();

                            // Any HTTP code other than 200 is reported as the no-internet
                            // message, whatever the body holds.
                            if(response.code() != 200) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                    !response.body().getBody().equals("")) {
                                // The tag names which branch was taken; the same body string is
                                // then handed unchanged to the listener.
                                validator.validate("onResponseBody", response.body().getBody());
                                listener.onDetailsResponse(response.body().getBody());
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                    !response.body().getBody().equals("")) {
                                validator.validate("onResponseBodyF", response.body().getBody());
                                listener.onDetailsFailed(response.body().getBody());
                            }
                            else {
                                // Reached for any status other than SUCCESS or FAILURE, or for
                                // either of them with an empty body; the raw status string becomes
                                // the error text, and a null body or status throws into the catch
                                // below.
                                validator.validate("onResponseBodyElse", response.body().getBody());
                                listener.onError(response.body().getStatus());
                            }
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                            // This is the only null check on listener, so an exception thrown
                            // before any listener is set is printed and otherwise dropped.
                            if (listener != null) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Called for transport problems such as no connection or the 300-second
                        // timeouts set in BeneficiaryApiService, not for HTTP error codes; the
                        // throwable's message, which may be null, is logged and the user sees the
                        // no-internet text.
                        RequestValidator validator = new RequestValidator();
                        validator.validate("onFailure", t.getMessage());
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                });
    }

    /**
     * Routes SUCCESS to onDeleteResponse and FAILURE to onDeleteFailed; every other outcome goes to
     * onError.
     */
    public void deleteBeneficiary(String request, String keyData){
        // Same routing as selectBeneficiary, against the DeleteBeneficiary endpoint; the server's
        // body text, not a parsed object, reaches the listener.
        BeneficiaryApiService
                .retrofit.create(BeneficiaryApiService.class)
                .deleteBeneficiary(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call,
                            Response<ApiResponse> response) {

                        try {
                            RequestValidator validator = new RequestValidator();

                            if(response.code() != 200) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                    !response.body().getBody().equals("")) {
                                // The tags match those of selectBeneficiary, so a logged entry
                                // alone does not tell which of the two requests produced it.
                                validator.validate("onResponseBody", response.body().getBody());
                                listener.onDeleteResponse(response.body().getBody());
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                    !response.body().getBody().equals("")) {
                                validator.validate("onResponseBodyF", response.body().getBody());
                                listener.onDeleteFailed(response.body().getBody());
                            }
                            else {
                                validator.validate("onResponseBodyElse", response.body().getBody());
                                listener.onError(response.body().getStatus());
                            }
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                            if (listener != null) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        RequestValidator validator = new RequestValidator();
                        validator.validate("onFailure", t.getMessage());
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                });
    }

    /**
     * Posts through selectBeneficiaryInfo, which maps to the same SelectBeneficiaryDetails path as
     * selectBeneficiary; only the listener methods, onBeneficiaryResponse and onBeneficiaryFailed,
     * and the success tag differ, so the same reply can feed two presenter paths.
     */
    public void fetchBeneficiaryDetails(String request, String keyData){
        BeneficiaryApiService
                .retrofit.create(BeneficiaryApiService.class)
                .selectBeneficiaryInfo(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call,
                            Response<ApiResponse> response) {

                        try {
                            RequestValidator validator = new RequestValidator();

                            if(response.code() != 200) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("SUCCESS") &&
                                    !response.body().getBody().equals("")) {
                                validator.validate("onResponseBody Bene", response.body().getBody());
                                listener.onBeneficiaryResponse(response.body().getBody());
                            }
                            else if(response.body().getStatus().equalsIgnoreCase("FAILURE") &&
                                    !response.body().getBody().equals("")) {
                                validator.validate("onResponseBodyF", response.body().getBody());
                                listener.onBeneficiaryFailed(response.body().getBody());
                            }
                            else {
                                validator.validate("onResponseBodyElse", response.body().getBody());
                                listener.onError(response.body().getStatus());
                            }
                        }

                        catch (Exception ex) {
                            ex.printStackTrace();
                            if (listener != null) {
                                listener.onError(ErrorMessages.noInternetMessage);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        RequestValidator validator = new RequestValidator();
                        validator.validate("onFailure", t.getMessage());
                        listener.onError(ErrorMessages.noInternetMessage);
                    }
                });
    }

}

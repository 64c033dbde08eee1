/*
 * Sends add-bank, bank-list and verify requests through Retrofit's asynchronous enqueue, so each
 * method returns at once and its result arrives later in a callback that calls the presenter held
 * in view. addBank and verifyBank sort replies the same way. An HTTP 200 with a non-empty reply is
 * split by its status into SUCCESS, FAILURE or any other value. Non-200 codes and exceptions
 * become the server error message, and transport failures become the no-internet message.
 * loadBanks uses a different client and reacts to fewer outcomes. The log and validator fields are
 * shared by the callbacks of addBank and verifyBank.
 */
package com.lanbefen.aepsSettlement.addBank.remote;

import com.lanbefen.aepsSettlement.addBank.AddBankPresenter;
import com.lanbefen.api.RechargeApi;
import com.lanbefen.beneficiary.api.BeneficiaryApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends add, bank-list and verify requests and reports each result to the presenter held in
 * view. view must be assigned before any request starts, because every callback calls it.
 */
public class AddBankRequester {

    /**
     * Used by the callbacks of addBank and verifyBank. loadBanks creates its own local instances
     * instead.
     */
    private RequestValidator log = new RequestValidator();
    private Validator validator = new Validator();
    public AddBankPresenter view = null;


    /**
     * Passes request and keyData unchanged to insertBankDetails on RechargeApi's mainRetrofit
     * client. On SUCCESS the body text goes to onAddBankResponse, and on FAILURE it goes to
     * onAddBankFailure.
     */
    public void addBank(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .insertBankDetails(request,
                        keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Runs before the try block, so the status code is logged even when
                        // reading the body throws.
                        log.validate("onResponseCode", response.code() + "");
                        try {
                            if (response.code() == 200) {
                                // When isEmptyReply returns true for the body, the generic server
                                // error is shown and the status is never read.
                                if (validator.isEmptyReply(response.body())) {
                                    view.showError(ErrorMessages.serverErrorMessage);
                                } else {

                                    // The status comparisons ignore case, so "success" and
                                    // "Success" both match. A status that is neither SUCCESS nor
                                    // FAILURE is shown as the error text itself; for example, a
                                    // status of "PENDING" leads to showError("PENDING").
                                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                        log.validate("onResponseBody", response.body().getBody());
                                        view.onAddBankResponse(response.body().getBody());
                                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                        view.onAddBankFailure(response.body().getBody());
                                    } else {
                                        view.showError(response.body().getStatus());
                                    }
                                }
                            } else {
                                // For codes such as 404 or 500, the body is not read at all.
                                view.showError(ErrorMessages.serverErrorMessage);
                            }

                        } catch (Exception e) {
                            // Exceptions while reading the body, such as a null status, are
                            // printed here and reported to the view as a server error.
                            e.printStackTrace();
                            view.showError(ErrorMessages.serverErrorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Retrofit calls onFailure when no HTTP response was received, for example
                        // when there is no connection. That is why the no-internet text is shown
                        // rather than the server error.
                        log.validate("err", t.getMessage());
                        view.showError(ErrorMessages.noInternetMessage);
                    }
                });
    }

    /**
     * Loads the bank list through BeneficiaryApi's client, not
     * RechargeApi's. Only a SUCCESS status with a non-empty body reaches the view. Other statuses
     * and onFailure produce no view callback.
     */
    public void loadBanks(String keyData) {
        BeneficiaryApi.retrofit.create(BeneficiaryApi.class).getBankDetail(keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // This local variable shadows the log field inside this callback.
                    RequestValidator log = new RequestValidator();
                    if (response.code() == 200) {
                        // If the body or its status is null, the exception is caught below and
                        // only printed, so the view gets no call.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            // An empty body string is skipped without any view call.
                            if (!response.body().getBody().equals("")) {
                                log.validate("onResponseBody", response.body().getBody());
                                view.onBankNamesResponse(response.body().getBody());
                            }
                        }
                    } else {
                        // Unlike addBank and verifyBank, a non-200 code here is reported with the
                        // no-internet message.
                        view.showError(ErrorMessages.noInternetMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                RequestValidator log = new RequestValidator();
                log.validate("onFailure", t.getMessage());

            }
        });
    }
    /**
     * Goes through verifyBankAccount. Result handling follows addBank but goes to the verify
     * callbacks.
     */
    public void verifyBank(String request, String keyData) {

        // Passes request and keyData unchanged to verifyBankAccount on the same mainRetrofit
        // client that addBank uses.
        RechargeApi.mainRetrofit.create(RechargeApi.class)
                .verifyBankAccount(request,
                        keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        log.validate("onResponseCode", response.code() + "");
                        try {
                            if (response.code() == 200) {
                                if (validator.isEmptyReply(response.body())) {
                                    view.showError(ErrorMessages.serverErrorMessage);
                                } else {

                                    // SUCCESS sends the body text to onVerifyBankResponse, and
                                    // FAILURE sends it to onVerifyFailure. Both comparisons ignore
                                    // case.
                                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                        log.validate("onResponseBody", response.body().getBody());
                                        view.onVerifyBankResponse(response.body().getBody());
                                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                        view.onVerifyFailure(response.body().getBody());
                                    } else {
                                        view.showError(response.body().getStatus());
                                    }
                                }
                            } else {
                                view.showError(ErrorMessages.serverErrorMessage);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            view.showError(ErrorMessages.serverErrorMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // The message is logged under the tag "err" before the no-internet text is
                        // shown.
                        log.validate("err", t.getMessage());
                        view.showError(ErrorMessages.noInternetMessage);
                    }
                });
    }




}

/*
 * Sends beneficiary verification, beneficiary registration and two AEPS settlement lookups as
 * asynchronous Retrofit calls, and turns each reply into one call on the shared
 * BeneficiaryCallback. All four requests use the same outcome ladder. A non-200 code or an empty
 * reply gives the generic server error. A SUCCESS status hands the body to that operation's own
 * success method, FAILURE hands the body to showFailure, and any other status text is shown as a
 * message. The caller must assign callback before starting a request, because every branch reports
 * only through it, including transport failures in onFailure.
 */
package com.lanbefen.beneficiary;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.beneficiary.api.BeneficiaryApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryService {
    /**
     * Shared by every request started on this instance. The anonymous callbacks read this field
     * when the reply arrives, not when the request starts, so assigning it later redirects replies
     * of calls still in flight.
     */
    public BeneficiaryCallback callback = null;
    Validator responseValidator = new Validator();
    RequestValidator logger = new RequestValidator();

    /**
     * Builds a fresh BeneficiaryApi proxy from the shared Retrofit instance and returns at once;
     * the outcome reaches callback later, and only a SUCCESS status ends in onVerifySuccess.
     */
    public void verifyBeneficiary(String request, String encryptedKey) {
        Call<ApiResponse> call =
                BeneficiaryApi.retrofit.create(BeneficiaryApi.class).verifyBeneficiaryAccount(request, encryptedKey);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {
                try {
                    // Any HTTP code other than 200, including other 2xx codes, is reported as the
                    // generic server error before the body is read.
                    if (response.code() != 200) {
                        callback.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    // Whatever isEmptyReply rejects is reported like a bad HTTP code, before
                    // getStatus() is ever called on the body.
                    if (responseValidator.isEmptyReply(response.body())) {
                        callback.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }

                    // The status match ignores case, so "success" also counts; a null status
                    // throws here and lands in the catch below as the generic server error.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onVerifySuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        callback.showFailure(response.body().getBody());
                    } else {
                        // Any other status is shown as raw text; for example, a status of
                        // "PENDING" displays "PENDING".
                        callback.showMessage(response.body().getStatus());
                    }

                } catch (Exception e) {
                    // This also catches exceptions thrown by the callback's own methods, which
                    // then receive a second, generic message.
                    e.printStackTrace();
                    callback.showMessage(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Reached on transport errors or when the body cannot be converted to ApiResponse;
                // the throwable's message goes to logger.validate and the user sees only the
                // generic error.
                logger.validate("onFailure", t.getMessage());
                callback.showMessage(ErrorMessages.serverErrorMessage);
            }
        });
    }

    /**
     * Same flow as verifyBeneficiary, but against addBeneficiary and ending in onRegisterSuccess
     * on SUCCESS.
     */
    public void registerBeneficiary(String request, String encryptedKey) {
        Call<ApiResponse> call =
                BeneficiaryApi.retrofit.create(BeneficiaryApi.class).addBeneficiary(request, encryptedKey);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if (responseValidator.isEmptyReply(response.body())) {
                        callback.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }

                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        logger.validate("onResponseBody", response.body().getBody());
                        callback.onRegisterSuccess(response.body().getBody());
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        callback.showFailure(response.body().getBody());
                    } else {
                        callback.showMessage(response.body().getStatus());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showMessage(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.showMessage(ErrorMessages.serverErrorMessage);
            }
        });
    }

    /**
     * AEPS settlement options (AEPSSettlement.asmx/SelectActiveAEPSSettelment); the SUCCESS body goes
     * to onActiveSettlementsLoaded. Same outcome routing as verifyBeneficiary.
     */
    public void fetchActiveSettlements(String encryptedKey, String request) {
        // Takes the key first but passes the request first to selectActiveAepsSettlement, on
        // RechargeApi.mainRetrofit rather than BeneficiaryApi's instance; false selects
        // onActiveSettlementsLoaded.
        sendSettlementRequest(RechargeApi.mainRetrofit.create(RechargeApi.class).selectActiveAepsSettlement(request, encryptedKey), false);
    }

    /**
     * Bank settlement provider (AEPSSettlement.asmx/SelectActiveAEPSBankSettelment); the SUCCESS body
     * goes to onSettlementProviderLoaded.
     */
    public void fetchBankSettlementProvider(String encryptedKey, String request) {
        // true makes sendSettlementRequest route the SUCCESS body to onSettlementProviderLoaded.
        sendSettlementRequest(RechargeApi.mainRetrofit.create(RechargeApi.class).selectActiveAepsBankSettlement(request, encryptedKey), true);
    }

    /**
     * providerRequest only picks the success method; the checks and the FAILURE and other-status
     * branches match the beneficiary calls. Unlike those calls, a SUCCESS body here is not passed
     * to logger.validate.
     */
    private void sendSettlementRequest(Call<ApiResponse> call, final boolean providerRequest) {
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call,
                                   Response<ApiResponse> response) {
                try {
                    if (response.code() != 200) {
                        callback.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }
                    if (responseValidator.isEmptyReply(response.body())) {
                        callback.showMessage(ErrorMessages.serverErrorMessage);
                        return;
                    }

                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                        if (providerRequest) {
                            callback.onSettlementProviderLoaded(response.body().getBody());
                        } else {
                            callback.onActiveSettlementsLoaded(response.body().getBody());
                        }
                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                        callback.showFailure(response.body().getBody());
                    } else {
                        callback.showMessage(response.body().getStatus());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.showMessage(ErrorMessages.serverErrorMessage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("onFailure", t.getMessage());
                callback.showMessage(ErrorMessages.serverErrorMessage);
            }
        });
    }
}

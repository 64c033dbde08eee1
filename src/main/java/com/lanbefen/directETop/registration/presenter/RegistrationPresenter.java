/*
 * Sends two requests for a registration screen through the service built from
 * RechargeApi.mainRetrofit. One registers a user id with a mobile number, and the other fetches
 * details for a user id. Both are enqueued, so results arrive in callbacks, and both read the
 * reply the same way. A 200 reply with a non-empty body is split on its status into success,
 * failure, or an error showing the status text. Any other code, a network failure or a thrown
 * exception ends in showError. The view field must be set before either call, because every
 * outcome is reported through it.
 */
package com.lanbefen.directETop.registration.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationPresenter {
    /**
     * Must be assigned before register or fetchDetails runs, because every callback calls it
     * without a null check.
     */
    public RegistrationView view = null;
    /**
     * Records the body of successful replies. The onFailure paths use a fresh RequestValidator
     * instead.
     */
    private RequestValidator logger = new RequestValidator();
    private Validator validator = new Validator();

    /**
     * Posts the user id and mobile number to the registration endpoint. A SUCCESS reply passes its
     * body to showRegistered.
     */
    public void register(String sUserId, String sMobile) {
        RechargeApi.mainRetrofit.create(RechargeApi.class).directETopUpRegistrationInsert(sUserId, sMobile).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The throwable's message is passed to RequestValidator.validate, then the view
                // gets the generic fetch error.
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    // Every code other than 200, including server errors such as 500, is reported
                    // with the no-internet message.
                    switch (response.code()) {
                        case 200:
                            // An empty reply is reported as a server error and returns before the
                            // status is read.
                            if (validator.isEmptyReply(response.body())) {
                                view.showError(ErrorMessages.serverErrorMessage);
                                return;
                            }
                            // The status is compared ignoring case, so "success" also counts. Any
                            // status other than SUCCESS or FAILURE is shown to the user as its raw
                            // text.
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                logger.validate("onResponseBody", response.body().getBody());
                                view.showRegistered(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                view.showFailure(response.body().getBody());
                            } else
                                view.showError(response.body().getStatus());
                            break;
                        default:
                            view.showError(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    // Exceptions here, such as a null body or status, are printed and reported
                    // to the view as a server error.
                    e.printStackTrace();
                    view.showError(ErrorMessages.serverErrorMessage);
                }
            }
        });
    }

    /**
     * Follows the same reply handling as register, for a user id alone. A SUCCESS reply goes to
     * showDetails.
     */
    public void fetchDetails(String sUserId) {
        RechargeApi.mainRetrofit.create(RechargeApi.class).directETopUpSelectOperator(sUserId).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                new RequestValidator().validate("onFailure", t.getMessage());
                view.showError(ErrorMessages.fetchErrorMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    switch (response.code()) {
                        case 200:
                            if (validator.isEmptyReply(response.body())) {
                                view.showError(ErrorMessages.serverErrorMessage);
                                return;
                            }
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                logger.validate("onResponseBody", response.body().getBody());
                                view.showDetails(response.body().getBody());
                            } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")) {
                                view.showFailure(response.body().getBody());
                            } else
                                view.showError(response.body().getStatus());
                            break;
                        default:
                            view.showError(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(ErrorMessages.serverErrorMessage);
                }
            }
        });
    }
}

/*
 * Sends two requests through mainRetrofit and routes each reply by HTTP code and by the Status and
 * Body strings of ApiResponse. fetchStatement sends results to statementView but transport
 * failures to listener, while fetchActiveTransfer sends every outcome to listener. Both fields
 * must be assigned before a fetch is started, because the callbacks use them without null checks.
 * Replies arrive later through enqueue, so neither method returns anything to its caller.
 */
package com.lanbefen.api;

import com.lanbefen.network.RequestHandler;
import com.lanbefen.report.accountstatement.AccountStatementPresenter;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.logging.RequestValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceStatementService {
    public RequestHandler listener = null;
    public AccountStatementPresenter statementView = null;
    RequestValidator logger = new RequestValidator();
    /**
     * Each fetch overwrites this, so it refers only to the most recent request, whichever method
     * started it.
     */
    Call<ApiResponse> call;

    public void fetchStatement(String request, String keyData) {
        call = RechargeApi.mainRetrofit.create(RechargeApi.class).selectAccountStatement(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Every transport failure, such as a timeout or a lost connection, maps to the
                // same no-internet text, and it goes to listener even though statement results go
                // to statementView.
                listener.ignore(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", response.code() + "");
                try {
                    // Any code other than 200 is logged above and then reported to statementView.
                    if (response.code() == 200) {
                        // SUCCESS is matched in any case but FAILURE only exactly. A status of
                        // "failure" with body "x" therefore fails both tests and reaches
                        // showMessage("x"). A "SUCCESS" with an empty body also lands there and
                        // shows an empty string.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            statementView.handleTransactionList(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            statementView.handleResponse(response.body().getBody());
                        } else {
                            statementView.showMessage(response.body().getBody());
                        }
                    } else {
                        statementView.showMessage(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes replies the same way as fetchStatement, with success going to handleActiveProviders,
     * FAILURE to handleActiveProvidersFailure and everything else to ignore. The request carries
     * only Keydata.
     */
    public void fetchActiveTransfer(String keyData) {
        call = RechargeApi.mainRetrofit.create(RechargeApi.class).activeMoneyTransfer(keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                listener.ignore(ErrorMessages.noInternetMessage);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", response.code() + "");
                try {
                    // Non-200 responses are logged and reported through listener.ignore, the
                    // same as in fetchStatement.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            logger.validate("onResponseBody", response.body().getBody());
                            listener.handleActiveProviders(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            listener.handleActiveProvidersFailure(response.body().getBody());
                        } else {
                            listener.ignore(response.body().getBody());
                        }
                    } else {
                        listener.ignore(ErrorMessages.noInternetMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}

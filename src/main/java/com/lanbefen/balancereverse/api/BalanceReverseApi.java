/*
 * Sends balance-reverse requests through the shared Retrofit service and passes each asynchronous
 * reply to a presenter. Every method builds its call from RechargeApi.mainRetrofit and enqueues
 * it. In onResponse it checks for HTTP 200, then compares the body's status text without regard to
 * case: SUCCESS, FAILURE or FAIL, and any other value each go to their own presenter method. A
 * non-200 code shows the generic error, and a transport failure shows the no-internet message. The
 * report, approve and reject callbacks hide the loading indicator first in both onResponse and
 * onFailure.
 */
package com.lanbefen.balancereverse.api;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestPresenter;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.ReverseRequestPresenter;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the reverse-request calls. submit and downline lookup report to requestView, and report,
 * approve and reject report to reportView. Callers must assign the matching field before
 * calling, because the callbacks dereference it.
 */
public class BalanceReverseApi {
    /**
     * The callbacks read this field when the reply arrives, not when the call is made, so the
     * presenter assigned at that moment gets the result.
     */
    public BalanceReverseRequestPresenter requestView = null;
    public ReverseRequestPresenter reportView = null;
    /**
     * Calls the requestBalanceTransfer endpoint with the request and keyData strings unchanged.
     * SUCCESS goes to handleReverseResponse, FAILURE or FAIL goes to handleReverseFailure, and any
     * other status goes to showResult. No loading indicator is touched on this path.
     */
    public void submitReverseRequest(String request, String keyData){
        // A fresh service proxy is created from the shared Retrofit instance on each call, the
        // same way in every method here.
        Call<ApiResponse> call = RechargeApi.mainRetrofit.create(RechargeApi.class).requestBalanceTransfer(request,keyData);
        // enqueue returns at once. The outcome arrives later through exactly one of onResponse or
        // onFailure.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    // Only an exact 200 counts as a reply to read. For example, 201 or 500 both
                    // fall through to the generic error message.
                    if (response.code() == 200) {

                        response.body().getBody();

                        // equalsIgnoreCase lets "success" and "Success" match as well. A null body
                        // or null status throws here, and the catch below only prints it, so the
                        // view gets no message in that case.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            response.body().getBody();

                            requestView.handleReverseResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL")) {
                            response.body().getBody();

                            requestView.handleReverseFailure(response.body().getBody());
                        } else {

                            response.body().getBody();

                            // A status that is neither SUCCESS nor FAILURE/FAIL still reaches the
                            // user, because the body text is shown as the message.
                            requestView.showResult(response.body().getBody());
                        }

                    } else {

                        requestView.showResult(ErrorMessages.genericErrorMessage);

                    }


                } catch (Exception exception) {
                    // Any exception thrown while dispatching, including one from a presenter
                    // method, is printed and swallowed here.
                    exception.printStackTrace();

                }

            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                try {
                    // Retrofit calls onFailure for errors such as no connection or a timeout, and
                    // the same no-internet text is shown whatever the cause.
                    requestView.showResult(ErrorMessages.noInternetMessage);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        });
    }
    /**
     * Calls the reverseRequestReport endpoint and reports to reportView. SUCCESS delivers the body
     * to handleReportList, FAILURE or FAIL goes to handleReportFailure, and any other status or a
     * non-200 code goes to showMessage.
     */
    public void fetchReverseRequestReport(String request, String keyData){

        Call<ApiResponse> call = RechargeApi.mainRetrofit.create(RechargeApi.class).reverseRequestReport(request,keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Loading is hidden before the try, so it closes even when the dispatch below
                // throws.
                reportView.hideLoading();

                try {
                    if (response.code() == 200) {

                        response.body().getBody();

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            response.body().getBody();
                            reportView.handleReportList(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL")) {
                            response.body().getBody();
                            reportView.handleReportFailure(response.body().getBody());
                        } else {

                            response.body().getBody();
                            reportView.showMessage(response.body().getBody());
                        }

                    } else {
                        // Non-200 replies show the fixed generic text and ignore the server body.
                        reportView.showMessage(ErrorMessages.genericErrorMessage);

                    }


                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // This failure path hides loading as well, so the indicator never stays up after a
                // failed call.
                reportView.hideLoading();

                try {
                    reportView.showMessage(ErrorMessages.noInternetMessage);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        });
    }
    /**
     * Calls the downlineMember endpoint and reports to requestView, the same presenter that
     * submitReverseRequest uses.
     */
    public void fetchDownlineMembers(String request, String keyData){
        Call<ApiResponse> call = RechargeApi.mainRetrofit.create(RechargeApi.class).downlineMember(request,keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    if (response.code() == 200) {
                        // Success delivers the receiver list, and FAILURE or FAIL goes to
                        // handleReceiverListFailure instead of a plain message.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            response.body().getBody();
                            requestView.handleReceiverList(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL")) {
                            response.body().getBody();
                            requestView.handleReceiverListFailure(response.body().getBody());
                        } else {

                            response.body().getBody();

                            requestView.showResult(response.body().getBody());
                        }

                    } else {

                        // Uses showResult, unlike the report-side methods, which use showMessage
                        // for the same generic error.
                        requestView.showResult(ErrorMessages.genericErrorMessage);

                    }


                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                try {
                    requestView.showResult(ErrorMessages.noInternetMessage);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        });
    }
    /**
     * Calls the balanceReverse endpoint to approve a pending request, and reports through
     * reportView.
     */
    public void approveReverseRequest(String request, String keyData){
        Call<ApiResponse> call = RechargeApi.mainRetrofit.create(RechargeApi.class).balanceReverse(request,keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // Reject and approve share the same dispatch: handleDecisionResponse on success,
                // handleDecisionFailure on FAILURE or FAIL, and showMessage otherwise.
                reportView.hideLoading();

                try {
                    if (response.code() == 200) {

                        response.body().getBody();

                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            response.body().getBody();
                            reportView.handleDecisionResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL")) {
                            response.body().getBody();
                            reportView.handleDecisionFailure(response.body().getBody());
                        } else {

                            response.body().getBody();
                            reportView.showMessage(response.body().getBody());
                        }

                    } else {
                        // The generic error is also shown for a non-200 reply to an approval.
                        reportView.showMessage(ErrorMessages.genericErrorMessage);

                    }


                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                reportView.hideLoading();

                try {
                    reportView.showMessage(ErrorMessages.noInternetMessage);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        });
    }
    /**
     * Calls rejectPendingBalanceRequest. The view receives both approve and reject outcomes
     * through handleDecisionResponse and handleDecisionFailure.
     */
    public void rejectReverseRequest(String request, String keyData){
        Call<ApiResponse> call = RechargeApi.mainRetrofit.create(RechargeApi.class).rejectPendingBalanceRequest(request,keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                reportView.hideLoading();

                try {
                    if (response.code() == 200) {
                        response.body().getBody();
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                            response.body().getBody();
                            reportView.handleDecisionResponse(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") || response.body().getStatus().equalsIgnoreCase("FAIL")) {
                            response.body().getBody();
                            reportView.handleDecisionFailure(response.body().getBody());
                        } else {
                            response.body().getBody();
                            reportView.showMessage(response.body().getBody());
                        }
                    } else {
                        reportView.showMessage(ErrorMessages.genericErrorMessage);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            }


            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Hides loading before showing the message, in the same order as the approve path.
                reportView.hideLoading();

                try {
                    reportView.showMessage(ErrorMessages.noInternetMessage);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        });
    }
}

package com.lanbefen.report.bbpsReport.presenter;

import com.lanbefen.api.RechargeApi;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import j.b_2;
import j.d_2;
import j.r;

/**
 * Fetches one BBPS report entry and reports the result through callback. Each response path ends
 * in a callback method.
 */
public class BbpsReportFetcher {

    /**
     * Must be assigned before fetchReport is called, because every outcome calls a method on it.
     */
    public BbpsReportCallback callback = null;
    private Validator validator = new Validator();
    private RequestValidator logger = new RequestValidator();

    public void fetchReport(String bbpsId, String accessKey) {
        // The request takes the access key first and the id second, the reverse of fetchReport's
        // parameter order.
        RechargeApi
                .retrofit
                .b(RechargeApi.class)
                .selectBbpsSearch(accessKey , bbpsId)
                .y(new d_2<ApiResponse>() {
                    @Override
                    public void onResponse(b_2<ApiResponse> call, r<ApiResponse> response) {
                        try {
                            // Only 200 goes on to the status checks. Any other value gets the
                            // generic server error.
                            if (response.b() == 200) {
                                if (validator.isValidEntry(response.a())) {
                                    callback.onError(ErrorMessages.serverErrorMessage);
                                    return;
                                }
                                // Status matching ignores case. A status that is neither SUCCESS
                                // nor FAILURE is passed to onError as the message itself.
                                if (response.a().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    logger.validate("onResponseBody" , response.a().getBody());
                                    callback.onSuccess(response.a().getBody());
                                } else if (response.a().getStatus().equalsIgnoreCase("FAILURE")) {
                                    callback.onFailure(response.a().getBody());
                                } else callback.onError(response.a().getStatus());
                            } else {
                                callback.onError(ErrorMessages.serverErrorMessage);
                            }
                        } catch (Exception e) {
                            // Anything thrown while reading the body, including a missing status,
                            // ends in the generic server error.
                            e.printStackTrace();
                            callback.onError(ErrorMessages.serverErrorMessage);
                        }
                    }

                    @Override
                    public void onFailure(b_2<ApiResponse> call, Throwable t) {
                        // On failure the throwable's message is only logged. The user sees the
                        // generic server error.
                        logger.validate("onFailure" , t.getMessage());
                        callback.onError(ErrorMessages.serverErrorMessage);
                    }
                });
    }

}

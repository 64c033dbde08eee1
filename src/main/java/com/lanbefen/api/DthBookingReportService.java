/*
 * Requests the DTH booking report through mainRetrofit and reports the outcome to reportView,
 * which the caller must set. Unlike the other services here, a transport failure forwards the
 * Throwable's own message rather than a fixed text.
 */
package com.lanbefen.api;

import com.lanbefen.report.dthBookingReport.DthBookingCallback;
import com.lanbefen.response.ApiResponse;
import com.lanbefen.logging.RequestValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DthBookingReportService {
    public DthBookingCallback reportView = null;
    RequestValidator logger = new RequestValidator();


    public void fetchDthBookingReport(String request, String keyData) {
        RechargeApi.mainRetrofit.create(RechargeApi.class).selectDthBookingReport(request, keyData).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.validate("err", t.getMessage());
                if (reportView != null) {
                    reportView.onReportError(t.getMessage());
                }
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.validate("onResponseCode", response.code() + "");
                try {
                    // Non-200 replies reach no callback; only the code logged above records them.
                    if (response.code() == 200) {
                        // Status is compared case-sensitively, so "success" falls through to
                        // onStatusMessage, which receives the status string, not the body.
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            reportView.onReportResponse(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            reportView.onReportError(response.body().getBody());
                        } else {
                            reportView.onStatusMessage(response.body().getStatus());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This check matters when the exception came from a null reportView in one of
                    // the calls above. Otherwise the exception text is reported as an error.
                    if (reportView != null) {
                        reportView.onReportError(e.getMessage());
                    }
                }
            }
        });
    }
}

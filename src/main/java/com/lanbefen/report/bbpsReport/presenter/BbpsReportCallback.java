/*
 * Callback through which BbpsReportFetcher delivers a report body, a failure body or an error
 * message.
 */
package com.lanbefen.report.bbpsReport.presenter;

public interface BbpsReportCallback {

    void onSuccess(String response);

    void onFailure(String message);

    void onError(String message);
}

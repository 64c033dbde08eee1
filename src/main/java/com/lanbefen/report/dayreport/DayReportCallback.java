package com.lanbefen.report.dayreport;

/**
 * Takes the day report reply (tag DayReport) from RechargeApiClient.
 */
public interface DayReportCallback {
    void showMessage(String message);
    void hideProgress();
    void onReportResponse(String response);
    void onReportError(String error);
}

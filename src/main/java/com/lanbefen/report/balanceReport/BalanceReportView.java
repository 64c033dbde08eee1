package com.lanbefen.report.balanceReport;

/**
 * Actions the presenter offers to the report screen and the request layer.
 */
public interface BalanceReportView {
    void showError(String message);

    void hideLoader();

    void requestBalanceReport();

    void onReportResponse(String message);

    void onReportBodyResponse(String message);

    void validate();
}

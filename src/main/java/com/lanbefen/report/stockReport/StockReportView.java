/*
 * What the report presenter needs from its screen: status and date filters in, then results,
 * messages, info dialog and progress out.
 */
package com.lanbefen.report.stockReport;

import com.lanbefen.response.PaymentRequest;

import java.util.ArrayList;

public interface StockReportView {
    String getStatus();
    void showMessage(String message);
    void hideProgress();

    void showInfoDialog(String message);
    void showProgress();

    void showReport(ArrayList<PaymentRequest> records);
    String getFromDate();
    String getToDate();
}

/*
 * Defines the contract between the report screen and SettlementReportPresenter: getters supply the
 * filter values, show methods report results and validation errors, and fetchReport starts the
 * request once validation passes.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport;

import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.model.SettlementRecord;

import java.util.ArrayList;

public interface SettlementReportView {
    String getSettlementType();

    void showSettlementTypeError();

    String getType();

    void showError(String errorMessage);

    String getFromDate();

    void showReport(ArrayList<SettlementRecord> dataList);

    String getToDate();

    void showToDateError();

    void showFromDateError();

    void fetchReport();
}

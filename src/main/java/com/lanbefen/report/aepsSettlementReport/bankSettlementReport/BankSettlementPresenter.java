/*
 * Actions the settlement report screen triggers: checking input and requesting the report.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

public interface BankSettlementPresenter {

    void submit();

    void requestReport();
}

/*
 * Two screen calls that start loading the money transfer report.
 */
package com.lanbefen.report.moneyTransferReport;

public interface MoneyTransferReportPresenter {

    void fetchReport();

    void reloadReport();
}

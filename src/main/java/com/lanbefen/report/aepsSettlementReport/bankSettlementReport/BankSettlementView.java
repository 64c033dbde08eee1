/*
 * Screen contract the presenter calls: it supplies the date range and status, and it shows field
 * errors, general errors and the loaded report items.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

import java.util.ArrayList;

public interface BankSettlementView {
    void showError(String message);

    String getStartDate();

    void showItems(ArrayList<BankSettlementItem> list);

    String getEndDate();

    void showEndDateError();

    void showStartDateError();

    String getStatus();

    void fetchReport();

}

/*
 * Actions the presenter offers: input validation, member list loading and report reply handling.
 */
package com.lanbefen.report.balanceReport;

public interface BalanceReportView {
    void showError(String message);

    void hideLoader();

    void requestDownlineMembers();

    void onReportError(String message);

    void onReportBodyResponse(String message);

    void validate();
}

/*
 * Contract the presenter uses to read the dates, receiver and report type, and to push progress,
 * messages, member lists and ledger entries back to the UI.
 */
package com.lanbefen.report.balanceReport;

import com.lanbefen.response.LedgerEntry;
import com.lanbefen.response.UserProfile2;

import java.util.ArrayList;

public interface BalanceReportScreen {
    void showFromDateError();

    String getFromDate();

    void showToDateError();

    String getToDate();

    void showProgress();

    void hideProgress();

    void showToastMessage(String message);

    String getReceiverId();

    String getReportType();

    void showDownlineMembers(ArrayList<UserProfile2> list);

    void showReportBodies(ArrayList<LedgerEntry> bodies);
}

/*
 * Screen operations the statement presenter drives: reading both dates, flagging a missing one,
 * toggling progress, showing messages and transactions.
 */
package com.lanbefen.report.accountstatement;

import com.lanbefen.response.TransactionStatement;

import java.util.ArrayList;

public interface AccountStatementView
{
    void showMessage(String message);
    void hideProgress();
    void showProgress();
    String getFromDate();
    String getToDate();
    void showToDateError();
    void showFromDateError();
    void showTransactions(ArrayList<TransactionStatement> transactionList);
}

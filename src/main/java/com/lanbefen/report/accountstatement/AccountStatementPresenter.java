/*
 * Callbacks a statement presenter offers for messages and encrypted server responses.
 */
package com.lanbefen.report.accountstatement;

public interface AccountStatementPresenter
{
    void showMessage(String message);
    void handleResponse(String response);
    void handleTransactionList(String response);
}

/*
 * Lets the report screen receive list results, errors, messages, retry popups and OTP prompts, and
 * expose its chosen date range.
 */
package com.lanbefen.report.eMoneyTransferReport;

import com.lanbefen.eMoneyTransfer.eMoneyTransfer.model.TransferRecord;

import java.util.ArrayList;

public interface MoneyTxReportView {



    void showNetworkError();

    String getFromDate();

    String getToDate();

    void showOtpDialog(String message);

    void showMessage(String message);

    void showTransactions(ArrayList<TransferRecord> transactions);

    void showPopup(String s);
}

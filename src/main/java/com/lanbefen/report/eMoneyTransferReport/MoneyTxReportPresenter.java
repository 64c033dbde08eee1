/*
 * The actions the report screen asks for: fetch the list, request a refund, and verify its OTP.
 */
package com.lanbefen.report.eMoneyTransferReport;

public interface MoneyTxReportPresenter {

    void fetchTransactions();

    void refundTransaction(String senderNumber, String txId, Integer id);

    void verifyOtp(String otp, Integer moneyTransferId);


}

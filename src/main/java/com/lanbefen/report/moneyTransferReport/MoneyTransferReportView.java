package com.lanbefen.report.moneyTransferReport;

import com.lanbefen.allEDMT.aMoneyTransfer.response.TransferResponse;

import java.util.ArrayList;

/**
 * Screen side of the money transfer report: date range in, transfer list or messages out.
 */
public interface MoneyTransferReportView {

    String getFromDate();

    String getToDate();

    void showReport(ArrayList<TransferResponse> list);

    void showError(String response);

    void showFetchError(String s);

    void onReportEmpty();

    void onRefundSent();

    void onDeleteBeneVerified();
}

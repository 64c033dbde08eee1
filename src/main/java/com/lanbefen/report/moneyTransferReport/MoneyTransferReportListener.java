package com.lanbefen.report.moneyTransferReport;

import com.lanbefen.allEDMT.aMoneyTransfer.callback.MoneyTransferListener;

/**
 * Receives the outcome of fetchTxReport in MoneyTransferApi: onSuccess and onFailure get the
 * encrypted body, onError the status text or the no-internet message.
 */
public interface MoneyTransferReportListener extends MoneyTransferListener {
}

package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import com.lanbefen.allEDMT.aMoneyTransfer.callback.MoneyTransferListener;

/**
 * Receives the outcome of fetchTxReceipt in MoneyTransferApi: onSuccess and onFailure get the
 * body, onError the status text or the no-internet message.
 */
public interface MoneyTransferReceiptListener extends MoneyTransferListener {
}

/*
 * Display side of the last-transactions screen: it shows either a list of recharge transactions or
 * a message.
 */
package com.lanbefen.report.lasttransaction;

import com.lanbefen.response.RechargeTransaction;

import java.util.ArrayList;

public interface LastTransactionView {
    void showReportList(ArrayList<RechargeTransaction> list);

    void showMessage(String message);
}

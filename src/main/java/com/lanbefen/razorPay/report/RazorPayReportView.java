/*
 * Calls a report screen answers for its presenter: show transactions, errors and loading, read
 * both date texts, flag a missing date.
 */
package com.lanbefen.razorPay.report;

import com.lanbefen.razorPay.model.TransactionDetails;

import java.util.ArrayList;

public interface RazorPayReportView {

    void showTransactions(ArrayList<TransactionDetails> transactions);
    void showError(String errorMessage);
    void hideLoading();
    void showLoading();
    String getToDate();
    void showFromDateError();
    String getFromDate();
    void showToDateError();

    }

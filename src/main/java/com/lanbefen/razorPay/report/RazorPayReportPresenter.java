package com.lanbefen.razorPay.report;

/**
 * Report presenter contract. RazorPayRequests calls the request* methods with a response body or
 * an error message.
 */
public interface RazorPayReportPresenter {

    void validate();
    void requestTransactions(String response);
    void requestReport(String response);
    void requestRefund(String response);
    void requestReceipt(String response);
    void requestStatus(String response);
    void fetchReceipt(String response);

    }

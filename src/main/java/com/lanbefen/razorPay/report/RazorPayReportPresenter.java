package com.lanbefen.razorPay.report;

/**
 * Report presenter contract. RazorPayRequests calls the handle* methods and showError with a
 * response body or an error message.
 */
public interface RazorPayReportPresenter {

    void validate();
    void handleStatusResponse(String response);
    void handleStatusFailure(String response);
    void handleReportFailure(String response);
    void handleReportResponse(String response);
    void showError(String response);
    void checkOrderStatus(String orderId);

    }

/*
 * Calls the balance request screen makes on its presenter: searching, accepting or rejecting with
 * an mPin, and parsing encrypted responses.
 */
package com.lanbefen.report.stockReport;

import com.lanbefen.response.PaymentRequest;

public interface StockReportPresenter {
    void showMessage(String message);
    void hideProgress();
    void parseSingle(String encryptedResponse);
    void parseList(String encryptedResponse);
    void rejectRequest(Integer requestId, String mpin);
    void acceptRequest(PaymentRequest paymentRequest, String mpin);

    void search();
}

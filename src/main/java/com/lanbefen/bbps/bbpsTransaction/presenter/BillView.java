/*
 * Callbacks through which BillPresenter hands results to the screen. Every method takes one
 * String, mostly the raw reply body. showFailure is shared by the category, biller and
 * customer-parameter requests.
 */
package com.lanbefen.bbps.bbpsTransaction.presenter;

public interface BillView {

    void showAgentRegistrationFailure(String response);

    /**
     * Receives either an ErrorMessages text or, for an unrecognised status, the status string
     * itself.
     */
    void showError(String errorMessage);

    void showBillDetails(String response);

    void showAgentDetails(String response);

    void showCustomerParams(String response);

    void showBillDetailsFailure(String response);

    void showBillerCategories(String response);

    void showBillersByCategory(String response);

    void showBillPayment(String response);

    void showBillPaymentFailure(String response);

    void showFailure(String response);
}

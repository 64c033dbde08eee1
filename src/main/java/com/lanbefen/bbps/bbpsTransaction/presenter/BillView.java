package com.lanbefen.bbps.bbpsTransaction.presenter;

/**
 * BillPresenter calls these from Retrofit enqueue callbacks, passing either a raw response body or
 * a message.
 */
public interface BillView {

    void showAgentRegistrationFailure(String successMessage);

    void showError(String errorMessage);

    void showBillDetails(String successMessage);

    void showAgentDetails(String successMessage);

    void showCustomerParams(String successMessage);

    void showBillDetailsFailure(String successMessage);

    void showBillerCategories(String successMessage);

    void showBillersByCategory(String successMessage);

    void showBillPayment(String successMessage);

    void showBillPaymentFailure(String successMessage);

    void showFailure(String successMessage);
}

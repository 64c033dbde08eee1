package com.lanbefen.bbps.bbpsTransaction.presenter;

/**
 * BillPresenter calls these from Retrofit enqueue callbacks, passing either a raw response body or
 * a message.
 */
public interface BillView {

    void showBillers(String successMessage);

    void showError(String errorMessage);

    void showParams(String successMessage);

    void showBillDetails(String successMessage);

    void showCategories(String successMessage);

    void showCategoriesFailure(String successMessage);

    void showBillerInfo(String successMessage);

    void showParamInfo(String successMessage);

    void showBillPayment(String successMessage);

    void showBillPaymentFailure(String successMessage);

    void showFailure(String successMessage);
}

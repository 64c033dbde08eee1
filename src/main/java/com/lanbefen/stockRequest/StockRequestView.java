package com.lanbefen.stockRequest;

/**
 * Form operations for the stock request screen. The activity holds its presenter through this
 * type.
 */
public interface StockRequestView {
    void showError(String error);
    void showAmountError(String error);
    void showProgress();
    void hideProgress();
    void setStatusText(String status);
    void submitRequest();
    void resetForm();

}

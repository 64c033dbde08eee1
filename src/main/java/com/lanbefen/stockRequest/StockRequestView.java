/*
 * Contract StockRequestActivity uses for its presenter: it calls loadBanks, submitRequest and
 * sendRequest.
 */
package com.lanbefen.stockRequest;

public interface StockRequestView {
    void showError(String error);
    void onRequestSuccess(String response);
    void sendRequest();
    void hideProgress();
    void onRequestFailure(String response);
    void submitRequest();
    void loadBanks();

}

/*
 * Presenter operations for the downline list, from starting the load to handling its reply.
 */
package com.lanbefen.downlinelist;

public interface DownlineListActions {
    void showMessage(String message);

    void hideProgress();

    void showEncryptedMessage(String message);

    void loadDownlines();

    void onDownlinesResponse(String message);

}

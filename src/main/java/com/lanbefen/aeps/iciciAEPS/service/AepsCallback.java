/*
 * Receives one of three outcomes: error text, success body or failure body.
 */
package com.lanbefen.aeps.iciciAEPS.service;

public interface AepsCallback {

    void showError(String message);
    void showSuccess(String s);
    void showFailure(String body);
}

/*
 * Declares what the presenter needs from a screen: field getters, per-field error hooks, a
 * validation-passed hook, progress control, message and success display, and navigation to login.
 */
package com.lanbefen.changePassword;

public interface ChangePasswordView {
    void showEmptyOldPin();

    void showEmptyNewPin();

    void showInvalidNewPassword();

    void showEmptyConfirmPin();

    void onValidationPassed();

    String getOldPin();

    String getNewPin();

    String getConfirmPin();

    String getMobileNo();

    void showMessage(String message);

    void hideProgress();

    void showSuccess(String message);

    void showProgress();

    void openLogin();
}

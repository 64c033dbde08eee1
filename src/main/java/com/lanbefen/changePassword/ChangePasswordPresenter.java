/*
 * Declares the calls a change-password screen makes on its presenter, including the success and
 * failure handlers that take encrypted reply strings.
 */
package com.lanbefen.changePassword;

public interface ChangePasswordPresenter {

    void showMessage(String message);

    void hideProgress();

    void validateAndChangePassword();

    void openLogin();

    void changePassword();

    void changeInitialPassword();

    void changePin();

    void requestForgotPin(String mobileNo);

    void handleSuccess(String encryptedString);

    void handleFailure(String encryptedString);
}

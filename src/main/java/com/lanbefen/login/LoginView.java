/*
 * Contract LoginActivity fulfils for its presenter. The getters supply the typed username,
 * password, mobile number and user type, and the other methods let the presenter open dialogs,
 * flag empty fields, toggle progress and report login, OTP and password outcomes.
 */
package com.lanbefen.login;

import com.lanbefen.response.UserAccount;

import java.util.ArrayList;

public interface LoginView {

    String getMobileNumber();
    String getUsername();
    String getPassword();
    String getUserType();

    // Show dialogs
    void showOtpDialog();
    void showUpdateDialog();
    void showResetPasswordDialog();

    // Error handling
    void showUsernameError();
    void showPasswordError();
    void showMobileEmptyError();

    void onLoginSuccess(ArrayList<UserAccount> responseList);
    void onServerError(String serverError);
    void onLoginError(String serverError);
    void onPasswordChangeRequired(String changeReason);

    void showProgress();

    // Update UI based on the state
    void showOtpFields(String message);
    void showOtpHint();
    void hideProgress();
    void onForgotPasswordSuccess(String message);


}

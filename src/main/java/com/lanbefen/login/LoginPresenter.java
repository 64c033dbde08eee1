/*
 * Contract for the login logic that LoginActivity drives: sign-in, the login OTP check, sending
 * and verifying a forgot-password OTP, and password reset, each with a handler for the server
 * reply and one for failure.
 */
package com.lanbefen.login;

public interface LoginPresenter {

    // Hides the progress and shows the message as a login error
    void showError(String message);
    void handleLoginResponse(String response);
    void sendForgotPasswordOtp();

    void handleForgotPasswordFailure(String response);

    void resetPassword();
    void verifyOtp(String otp);

    void hideProgress();

    void verifyForgotOtp(String forgotOTP);


    void login();

    void handleForgotPasswordResponse(String response);

    void handleForgotOtpResponse(String response);

    void handleLoginFailure(String response);

    void handleForgotOtpFailure(String response);

}

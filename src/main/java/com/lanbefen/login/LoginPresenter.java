package com.lanbefen.login;

public interface LoginPresenter {

    // Hides the progress and shows the message as a login error
    void showError(String message);
    void changePassword(String newPass);
    void sendForgotPasswordOtp();

    void updateUserPassword(String newPass);

    void resetPassword();
    void verifyOtp(String otp);

    void hideProgress();

    void verifyForgotOtp(String forgotOTP);


    void login();

    void loadUserInfo(String username);

    void setNewPassword(String newPassword);

    void checkAppVersion(String oldAppVersion);

    void logoutUser(String username);

}

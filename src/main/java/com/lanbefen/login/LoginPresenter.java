package com.lanbefen.login;

public interface LoginPresenter {

    // Request for OTP
    void requestOtp(String phoneNumber);
    void changePassword(String newPass);
    void sendForgotPasswordOtp();

    void updateUserPassword(String newPass);

    void resetPassword();
    void verifyOtp(String otp);

    void resendOtp();

    void verifyForgotOtp(String forgotOTP);


    void login();

    void loadUserInfo(String username);

    void setNewPassword(String newPassword);

    void checkAppVersion(String oldAppVersion);

    void logoutUser(String username);

}

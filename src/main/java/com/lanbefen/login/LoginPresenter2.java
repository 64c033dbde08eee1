/*
 * Handles login, OTP login and the forgot-password flow for a LoginView. Each request method reads
 * fields from the view, builds a JSON object and encrypts it with AesCrypto. Only if the
 * ciphertext is non-empty does it send it through a new RechargeApiClient under an action name
 * such as "Login" or "ForgotPassword", with this presenter set as the client's loginController.
 * The handle methods decrypt the text they are given and route it to the view by matching fixed
 * phrases. The request and handle methods catch exceptions and only print them, so a failure there
 * gives the user no message.
 */
package com.lanbefen.login;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.UserAccount;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter2 implements LoginPresenter {
    LoginView view;
    RequestValidator logger = new RequestValidator();
    /**
     * Trimmed copies set by login; the request itself is built from fresh reads of the view.
     */
    String userName;
    String password;

    public LoginPresenter2(LoginView view) {
        this.view = view;
    }


    @Override
    public void showError(String message) {
        // Hides progress and shows the message through onLoginError; the response handlers use it
        // to display server text.
        hideProgress();
        view.onLoginError(message);
    }

    private void onPasswordChangeRequired(String message) {
        view.onPasswordChangeRequired(message);
    }

    private void showOtpScreen() {
        view.showOtpDialog();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * An empty OTP only shows the hint. Otherwise the request carries the username and password as
     * the view holds them (untrimmed), the app version, the IP address and the OTP, and is sent
     * under "LoginWithOTP". Unlike sendLoginRequest it carries no UserType or token.
     */
    @Override
    public void verifyOtp(String otp) {

        if (otp.isEmpty()) {
            view.showOtpHint();
        } else {

            AesCrypto aesCrypto = new AesCrypto();
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("UserName", view.getUsername());
                jsonRequest.put("Password", view.getPassword());
                jsonRequest.put("AndroidVersion", UserSession2.appVersion);
                jsonRequest.put("IpAddress", UserSession2.ipAddress);
                jsonRequest.put("OTP", otp);

                String jsonreq = jsonRequest.toString();
                String ES = aesCrypto.encrypt(jsonreq);
                logger.validate("encrypted String", ES);

                if (ES != null && !ES.equals("")) {
                    RechargeApiClient apiClient = new RechargeApiClient();
                    apiClient.loginController = LoginPresenter2.this;
                    apiClient.sendRequest(ES, "", "LoginWithOTP");
                    // This runs as soon as sendRequest returns, not on a server reply, and shows
                    // the progress.
                    showProgress();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Only checks the trimmed mobile number and opens the reset dialog; no request is sent here.
     * Example: "  123456789  " trims to nine characters and gets the empty-number error, while ten
     * or more pass.
     */
    @Override
    public void sendForgotPasswordOtp() {
        if (!view.getMobileNumber().trim().isEmpty() && view.getMobileNumber().trim().length() >= 10) {
            view.showResetPasswordDialog();


        } else {
            view.showMobileEmptyError();
        }
    }

    /**
     * The raw and decrypted text are both logged; a decryption failure is only printed, so the
     * view is told nothing.
     */
    @Override
    public void handleForgotOtpResponse(String s) {

        String Message = "";
        AesCrypto aesCrypto = new AesCrypto();
        Validator validator = new Validator();
        try {
            logger.validate("Forget Pass OTP respo", s);

            String responsee = aesCrypto.decrypt(s);

            logger.validate("Forget Pass OTP respo", responsee);
            // Empty decrypted text falls back to a fixed success message. Either way it goes out
            // through onForgotPasswordSuccess.
            if (validator.isNonEmpty(responsee)) {
                Message = responsee;
            } else {
                Message = "Password changed successfully";
            }

            view.onForgotPasswordSuccess(Message);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the view's mobile number and the given OTP under "ForgotPasswordSubmitOTP" without
     * checking either, and shows no progress.
     */
    @Override
    public void verifyForgotOtp(String otp) {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("MobileNo", view.getMobileNumber());
            jsonRequest.put("OTP", otp);
            String ES = aesCrypto.encrypt(jsonRequest.toString());
            logger.validate("encrypted String", ES);
            if (ES != null && !ES.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                apiClient.loginController = LoginPresenter2.this;
                apiClient.sendRequest(ES, "", "ForgotPasswordSubmitOTP");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order. Either of two OTP phrases anywhere in the decrypted text opens the OTP
     * dialog, and an exact case-insensitive "Invalid User" is shown as an error. Anything else is
     * parsed as a JSON array of UserAccount, and text Gson rejects, such as a plain message, is
     * shown through showError instead.
     */
    @Override
    public void handleLoginResponse(String response) {

        AesCrypto aesCrypto = new AesCrypto();
        try {
            String responsee = aesCrypto.decrypt(response);
            if (responsee.contains("OTP sent on your contact number")) {
                showOtpScreen();
            } else if (responsee.contains("OTP send on registered mobile number")) {
                showOtpScreen();
            } else if (responsee.equalsIgnoreCase("Invalid User")) {
                showError(responsee);
            } else {
                Gson parser = new Gson();
                logger.validate("DecryptedS body", responsee);
                try {
                    onLoginSuccess((ArrayList<UserAccount>) parser.fromJson(responsee, new TypeToken<ArrayList<UserAccount>>() {
           
                    }.getType()));
                } catch (JsonParseException e) {
                    showError(responsee);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleForgotPasswordFailure(String response) {
        // The decrypted server text is shown through showError, which also hides progress.
        logger.validate("Login FDetails1", response);

        AesCrypto aesCrypto = new AesCrypto();
        try {
            String responsee = aesCrypto.decrypt(response);
            logger.validate("Login FDetails2", responsee);

            showError(responsee);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void resetPassword() {

        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("MobileNo", view.getMobileNumber());

            String jsonreq = jsonRequest.toString();
            logger.validate("ForgotPassword Request", jsonreq);
            String ES = aesCrypto.encrypt(jsonreq);
            logger.validate("encrypted String", ES);
            if (ES != null && !ES.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                apiClient.loginController = LoginPresenter2.this;
                apiClient.sendRequest(ES, "", "ForgotPassword");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each field is checked after trimming, username first, so a blank username is reported even
     * when the password is blank too. sendLoginRequest gets the untrimmed values and trims them
     * itself.
     */
    @Override
    public void login() {
        userName = view.getUsername().trim();
        password = view.getPassword().trim();
        if (userName.isEmpty()) {
            view.showUsernameError();
        } else if (password.isEmpty()) {
            view.showPasswordError();
        } else {
            sendLoginRequest(view.getUsername(), view.getPassword(), UserSession2.ipAddress,view.getUserType());
        }
    }

    /**
     * Progress is hidden before decryption, so it closes even if decryption fails. Text containing
     * "pass otp" in any case switches the view to OTP entry with a fixed message; any other text
     * goes to onServerError.
     */
    @Override
    public void handleForgotPasswordResponse(String response) {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String responsee = aesCrypto.decrypt(response);
            logger.validate("forgotPasswordResponseDe", responsee);
            if (responsee.toLowerCase().contains("PASS OTP".toLowerCase())) {
                String msg = "OTP has been sent on your registered mobile number";
                view.showOtpFields(msg);
            } else {
                showForgotPasswordMessage(responsee);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Phrases are matched case-insensitively as substrings. The update phrase opens the update
     * dialog, the password-change phrase sends a fixed message to onPasswordChangeRequired, and
     * any other text is shown as an error.
     */
    @Override
    public void handleLoginFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String responsee = aesCrypto.decrypt(response);
            if (responsee.toLowerCase().contains("Please update android version".toLowerCase())) {
                view.showUpdateDialog();
            } else if (responsee.toLowerCase().contains("Please change your password first".toLowerCase())) {

                String msg = "Please change your password first";
                onPasswordChangeRequired(msg);
            } else {
                showError(responsee);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like handleForgotOtpResponse but goes through showError, so progress is hidden, and
     * empty decrypted text becomes "Unable to validate OTP".
     */
    @Override
    public void handleForgotOtpFailure(String s) {


        String Message = "";
        AesCrypto aesCrypto = new AesCrypto();
        Validator validator = new Validator();
        try {
            logger.validate("Forget Pass OTP respo", s);

            String responsee = aesCrypto.decrypt(s);

            logger.validate("Forget Pass OTP respo", responsee);
            if (validator.isNonEmpty(responsee)) {
                Message = responsee;
            } else {
                Message = "Unable to validate OTP";
            }

            showError(Message);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void onLoginSuccess(ArrayList<UserAccount> accounts) {
        view.onLoginSuccess(accounts);

    }


    /**
     * Username, password and IP address are trimmed, while userType is sent as given, together
     * with the session's fcmToken and app version. A null among the trimmed arguments throws
     * inside the try and is only printed, so nothing is sent.
     */
    public void sendLoginRequest(String userName, String Password, String ipAddress,String userType) {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("UserName", userName.trim());
            jsonRequest.put("Password", Password.trim());
            jsonRequest.put("IpAddress", ipAddress.trim());
            jsonRequest.put("UserType",userType);
            jsonRequest.put("AndroidToken", UserSession2.fcmToken);
            jsonRequest.put("AndroidVersion", UserSession2.appVersion);
            String jsonreq = jsonRequest.toString();
            String ES = aesCrypto.encrypt(jsonreq);
            logger.validate("encrypted String", ES);
            if (ES != null && !ES.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                apiClient.loginController = LoginPresenter2.this;
                apiClient.sendRequest(ES, "", "Login");
                showProgress();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress() {
        view.showProgress();
    }

    /**
     * Forgot-password server text goes to onServerError rather than onLoginError, and progress is
     * not hidden here.
     */
    public void showForgotPasswordMessage(String message) {
        view.onServerError(message);
    }
}

/*
 * Builds password, initial-password, pin and forgot-pin requests from values read off a
 * ChangePasswordView. Each request is serialised as JSON, encrypted with AesCrypto and handed to a
 * new RechargeApiClient under an operation name, with this presenter set as the client's
 * changePasswordController. Replies come back as encrypted strings through handleSuccess and
 * handleFailure, which decrypt them and pass the text to the view. validateAndChangePassword only
 * checks the view's fields and calls onValidationPassed if all pass; it sends nothing itself. Each
 * request reads whatever the view's fields hold at the moment it is built.
 */
package com.lanbefen.changePassword;

import com.lanbefen.userContent.UserSession2;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
    /**
     * Given a label together with each plain or encrypted payload before it is sent, and with the
     * decrypted failure text.
     */
    RequestValidator validator = new RequestValidator();
    ChangePasswordView view;

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        this.view = view;
    }

    /**
     * Requires at least one digit, one lowercase letter, one uppercase letter and one of
     * @#$%^&+=!* within 8 to 20 characters. matches() needs the whole input to fit, so "Abcdef1!"
     * passes, "abcdef1!" fails for want of an uppercase letter, and any 21-character string fails
     * on length.
     */
    private boolean isValidPassword(String password) {
        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!*]).{8,20})";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();

    }




    @Override
    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    @Override
    public void hideProgress() {
        this.view.hideProgress();
    }

    @Override
    public void validateAndChangePassword() {
        // Checks run in a fixed order and stop at the first failure, so the view gets one
        // complaint at a time: old, then new, then the strength rule on the trimmed new value,
        // then confirm.
        if (view.getOldPin().trim().isEmpty() || view.getOldPin().trim().length() <= 0) {
            view.showEmptyOldPin();
        } else if (view.getNewPin().trim().isEmpty() || view.getNewPin().trim().length() <= 0) {
            view.showEmptyNewPin();
        } else if (!isValidPassword(view.getNewPin().trim())) {
            view.showInvalidNewPassword();
        } else if (view.getConfirmPin().trim().isEmpty() || view.getConfirmPin().trim().length() <= 0) {
            view.showEmptyConfirmPin();
        } else {
            // The raw, untrimmed old value must equal the password held in UserSession2. Confirm
            // must equal new exactly, including any spaces that the emptiness checks trimmed away.
            if (!view.getOldPin().equals(UserSession2.password)) {
                view.showMessage("Enter correct old password");
            } else if (!view.getConfirmPin().equals(view.getNewPin())) {
                view.showMessage("New and confirmation passwords should be same");
            } else {
                // Reached only when every check passes; the view decides what happens next.
                view.onValidationPassed();
            }
        }
    }


    public void showProgress() {
        this.view.showProgress();
    }

    @Override
    public void openLogin() {
        view.openLogin();
    }

    @Override
    public void changePassword() {
        // User details are encrypted before the try block, so an exception thrown here is not
        // caught by the handlers below.
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userdetailData = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject changePasswordRequest = new JSONObject();
        try {
            changePasswordRequest.put("OldPassword", view.getOldPin());
            changePasswordRequest.put("Password", view.getNewPin());
            String changePasswordRequestString = changePasswordRequest.toString();
            String encryptedString = aesCrypto.encrypt(changePasswordRequestString);
            validator.validate("ChangePassword Request", changePasswordRequestString);
            validator.validate("encrypted String", encryptedString);
            // An empty encryption result skips sending and leaves progress hidden.
            if (!encryptedString.equals("")) {
                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                rechargeApiClient.changePasswordController = this;
                rechargeApiClient.sendRequest(encryptedString, userdetailData, "ChangePassword");
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeInitialPassword() {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject initialPasswordRequest = new JSONObject();
        try {
            initialPasswordRequest.put("MobileNo",view.getMobileNo());
            initialPasswordRequest.put("OldPassword", view.getOldPin());
            initialPasswordRequest.put("Password", view.getNewPin());
            String changePasswordRequestString = initialPasswordRequest.toString();
            String encryptedString = aesCrypto.encrypt(changePasswordRequestString);
            validator.validate("ChangeInitialPassword", changePasswordRequestString);
            validator.validate("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                rechargeApiClient.changePasswordController = this;
                rechargeApiClient.sendRequest(encryptedString, "", "ChangeInitialPassword");
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changePin() {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject changePassword = new JSONObject();
        try {
            changePassword.put("OldPin", view.getOldPin());
            changePassword.put("RechargePin", view.getNewPin());
            String changePinRequest = changePassword.toString();
            String encryptedString = aesCrypto.encrypt(changePinRequest);
            validator.validate("ChangePin Request", changePinRequest);
            validator.validate("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                rechargeApiClient.changePasswordController = this;
                // Here the user details are encrypted inside the try, so a failure there is caught
                // below.
                rechargeApiClient.sendRequest(encryptedString, new UserDataEncryptor().encryptUserData(), "ChangePin");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestForgotPin(String mobileNo) {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject forgotPwdJson = new JSONObject();
        try {
            forgotPwdJson.put("MobileNo", mobileNo);
            String changePinRequest = forgotPwdJson.toString();
            String encryptedString = aesCrypto.encrypt(changePinRequest);
            validator.validate("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                rechargeApiClient.changePasswordController = this;
                rechargeApiClient.sendRequest(encryptedString, new UserDataEncryptor().encryptUserData(), "ForgotPin");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSuccess(String encryptedString) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedString = aesCrypto.decrypt(encryptedString);
            this.view.showSuccess(decryptedString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(String encryptedString) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedString = aesCrypto.decrypt(encryptedString);
            validator.validate("ChangePasswordFailureResponse", decryptedString);
            this.view.showMessage(decryptedString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

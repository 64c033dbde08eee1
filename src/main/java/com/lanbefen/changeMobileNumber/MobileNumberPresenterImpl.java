/*
 * Validates the change-mobile-number inputs held by the view and sends the new number to the
 * server. submit runs validateInputs and then asks the view for a confirmation dialog, and that
 * dialog calls sendRequest. sendRequest encrypts a small JSON body, registers this presenter on a
 * RechargeApiClient as changeMobileController and starts the request. handleSuccess and
 * handleFailure decrypt a response string with AesCrypto before showing it.
 */
package com.lanbefen.changeMobileNumber;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNumberPresenterImpl implements MobileNumberPresenter {

    ChangeMobileNumberView view;
    RequestValidator logger=new RequestValidator();

    public MobileNumberPresenterImpl(ChangeMobileNumberView view) {
        this.view = view;
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    @Override
    public void submit() {
        if (validateInputs()) view.showConfirmDialog();
    }

    public void showLoader() {
        view.showLoader();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    /**
     * Checks run in this order and stop at the first problem: an empty old number, a new number
     * that is empty or shorter than 10 characters, the same test for the confirm number, then a
     * mismatch. For example, a new number "98765" has length 5 and gets showNewNumberError, and
     * the confirm field is not checked.
     */
    public boolean validateInputs() {
        if (view.getOldMobileNumber().isEmpty()){
            logger.validate("old no",view.getOldMobileNumber());
            view.showOldNumberError();
            return false;}
        else if (view.getNewMobileNumber().isEmpty() || view.getNewMobileNumber().length()<10){
            view.showNewNumberError();
            return false;
        } else if (view.getConfirmMobileNumber().isEmpty() || view.getConfirmMobileNumber().length()<10){
            view.showConfirmNumberError();
            return false;
        } else if (!view.getConfirmMobileNumber().equals(view.getNewMobileNumber())){
            view.showError("New and confirm mobile number should be same");
            return false;
        }
        return true;
    }

    @Override
    public void sendRequest() {
        String encryptedKey = new UserDataEncryptor().encryptUserData();
        AesCrypto crypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body is {"MobileNo": new number}, encrypted as one string.
            jsonObject.put("MobileNo", view.getNewMobileNumber());
            String encryptedString = crypto.encrypt(jsonObject.toString());
            logger.validate("encrypted String",encryptedString);
            RechargeApiClient client = new RechargeApiClient();
            client.changeMobileController = this;
            client.sendRequest(encryptedString, encryptedKey,"ChangeMobileNo");
            // The loader is shown only after client.sendRequest returns. If anything earlier
            // throws, the exception is printed and the view gets neither a message nor a loader.
            this.showLoader();
        } catch (JSONException e) {
            e.printStackTrace();;
        } catch (Exception e) {
            e.printStackTrace();;
        }
    }

    @Override
    public void handleFailure(String responseString) {
        AesCrypto crypto = new AesCrypto();
        String responseBody = "";
        try {
            responseBody = crypto.decrypt(responseString);
            this.view.showError(responseBody);
            logger.validate("ChangePasswordFailureResponse",responseBody);
        } catch (Exception e) {
           // If decryption threw, responseBody is still empty, so the view is shown an empty
           // message.
           this.view.showError(responseBody);
        }

    }

    @Override
    public void handleSuccess(String responseString) {
        AesCrypto crypto = new AesCrypto();
        String responseBody = "";
        try {
            responseBody = crypto.decrypt(responseString);
            // Success text goes to view.showFailure. In ChangeMobileNumberActivity that shows the
            // text and clears the new and confirm inputs.
            this.view.showFailure(responseBody);
        } catch (Exception e) {
           this. view.showError(responseBody);
        }

    }
}

/*
 * Drives the registration form between RegistrationView and the network. submitForm runs
 * validateForm, which checks the view's fields in a fixed order and focuses the first failing one;
 * only when every check passes does it ask the view to proceedToSubmit. submitRegistration, called
 * separately, reads each field from the view into a JSON object, encrypts it with AesCrypto and
 * hands it to RechargeApiClient with a UserDataEncryptor string. onSubmitResponse decrypts a reply
 * text and routes it to the view's showError or showSuccess.
 */
package com.lanbefen.activation;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import org.json.JSONObject;

public class RegistrationPresenter implements RegistrationActions {

    RegistrationView view;
    private RequestValidator logger = new RequestValidator();

    public RegistrationPresenter(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void showError(String errorMessage) {
        view.showError(errorMessage);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void submitForm() {

        if (validateForm()) {
            view.proceedToSubmit();
        }
    }

    @Override
    public void onSubmitResponse(String bodyTextJson) {

        AesCrypto aesCrypto = new AesCrypto();
        // The encrypted text goes to validate before decryption, so it reaches validate even when
        // decrypt throws.
        logger.validate("bodyText : " , bodyTextJson);

        try {
            String decryptedResponse = aesCrypto.decrypt(bodyTextJson);
            logger.validate("Decrypted body", decryptedResponse);

            if (decryptedResponse == null || decryptedResponse.isEmpty()) {
                view.showError(ErrorMessages.serverErrorMessage);
            } else if (decryptedResponse.contains("already exist")) {
                view.showError(decryptedResponse);
            } else {
                view.showSuccess(decryptedResponse);
            }
        }catch (Exception e) {
            // A decryption failure is printed and reported to the view as a server error.
            e.printStackTrace();
            view.showError(ErrorMessages.serverErrorMessage);
        }
    }

    @Override
    public void submitRegistration() {

        AesCrypto aesCrypto = new AesCrypto();
        // The keys are sent exactly as written, so renaming one, including ShopeName and Adhar,
        // changes the request the server receives.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("Name", view.getName());
            requestObject.put("ShopeName", view.getShopName());
            requestObject.put("MobileNo", view.getMobileNo());
            requestObject.put("WhatsAppMobileNo", view.getWhatsAppMobile());
            requestObject.put("Address", view.getAddress());
            requestObject.put("Zipcode", view.getZipcode());
            requestObject.put("EmailId", view.getEmail());
            requestObject.put("PanNo", view.getPanNo());
            requestObject.put("Adhar", view.getAadhaar());
            requestObject.put("Gst", view.getGst());
            requestObject.put("ParentID", view.getParentId());
            requestObject.put("Services", view.getServices());
            requestObject.put("UserName", view.getName());
            requestObject.put("DateOfBirth", "");
            requestObject.put("RechargePin", view.getRechargePin());
            requestObject.put("UserTypeID", view.getUserTypeId());

            // The whole JSON text becomes one encrypted string. An exception from put or encrypt
            // lands in the catch below and shows the server error.
            String text = aesCrypto.encrypt(requestObject.toString());

            // An empty encryption result sends nothing and shows an error.
            if (!text.equals("")) {

                // A second encrypted string, built by encryptUserData with no form input, goes out
                // as sendRequest's second argument.
                UserDataEncryptor encryptEmoneyUserData = new UserDataEncryptor();
                String encryptedEmoneyData = encryptEmoneyUserData.encryptUserData();

                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                rechargeApiClient.userActivationController = this;
                rechargeApiClient.sendRequest(text,encryptedEmoneyData, "UserActivation");
            } else {
                view.showError(ErrorMessages.serverErrorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.serverErrorMessage);
        }
    }

    /**
     * Returns true only when every check passes. Checks run in this order and stop at the first
     * failure, which focuses that field; a placeholder user type shows a message instead.
     * WhatsApp, PAN and GST pass when empty. Example: if name, shop and address are filled, the
     * zipcode passes isSixChars, the mobile passes isTenChars and WhatsApp is "", then the
     * WhatsApp check is skipped and a bad email is the next failure, calling focusEmail. Getters
     * used with isEmpty, contains or equalsIgnoreCase must return non-null strings, or a
     * NullPointerException escapes.
     */
    public boolean validateForm() {

        Validator validator = new Validator();
        if (!validator.isNonEmpty(view.getName())) {
            view.focusName();
            return false;
        } else if (!validator.isNonEmpty(view.getShopName())) {
            view.focusShopName();
            return false;
        } else if (!validator.isNonEmpty(view.getAddress())) {
            view.focusAddress();
            return false;
        } else if (!validator.isSixChars(view.getZipcode())) {
            view.focusZipcode();
            return false;
        } else if (!validator.isTenChars(view.getMobileNo())) {
            view.focusMobile();
            return false;
        } else if (!view.getWhatsAppMobile().isEmpty() && !validator.isTenChars(view.getWhatsAppMobile())) {
            view.focusWhatsApp();
            return false;
        } else if (!validator.isValidEmail(view.getEmail())) {
            view.focusEmail();
            return false;
        } else if (!validator.isTwelveChars(view.getAadhaar())) {
            view.focusAadhaar();
            return false;
        } else if (!view.getPanNo().isEmpty() && !validator.isValidPan(view.getPanNo())) {
            view.focusPan();
            return false;
        } else if (!view.getGst().isEmpty() && !validator.isValidGstin(view.getGst())) {
            view.focusGst();
            return false;
        } else if (view.getUserType().equalsIgnoreCase("Select User Type") || view.getUserType().contains("Select User Type")) {
            view.showError("Please select user type");
            return false;
        } else if (view.getUserTypeId().isEmpty() || view.getUserTypeId().equalsIgnoreCase("0")) {
            view.focusUserType();
            return false;
        }

        return true;
    }
}

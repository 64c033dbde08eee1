/*
 * Validates the form held by FreeUserRegistrationView, builds and encrypts the registration
 * request, and turns the encrypted reply into a popup. Control runs from onSubmitClicked to
 * isFormValid, then to the view's confirm dialog, then to submitRegistration. That method hands
 * the encrypted JSON to a RechargeApiClient that holds this object as its callback, and the reply
 * arrives in handleResponseBody. Field values are read from the view at the moment of each call,
 * so nothing is cached here.
 */
package com.lanbefen.freeUserRegistration;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.Validator;

import org.json.JSONObject;

public class FreeUserRegistrationPresenterImpl implements FreeUserRegistrationController {

    FreeUserRegistrationView view;
    RequestValidator logger;

    public FreeUserRegistrationPresenterImpl(FreeUserRegistrationView view) {
        logger = new RequestValidator();
        this.view = view;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onRegistrationResponse() {
        view.onRegistrationResponse();
    }
    @Override
    public void onSubmitClicked() {
        // The confirm dialog opens only when all checks pass; on a failure, isFormValid has
        // already marked the field.
        if (isFormValid()) {
            view.showConfirmDialog();
        }
    }

    /**
     * Sends the confirmed form (tag FreeUserRegistration, no key data: the user is not logged in).
     * The reply comes back through handleResponseBody.
     */
    @Override
    public void submitRegistration() {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("Name", view.getName());
            requestObject.put("ShopeName", view.getShopName());
            requestObject.put("MobileNo", view.getMobile());
            requestObject.put("WhatsAppMobileNo", view.getAlternateMobile());
            requestObject.put("Address", view.getAddress());
            requestObject.put("Zipcode", view.getPincode());
            requestObject.put("EmailId", view.getEmail());
            requestObject.put("PanNo", view.getPanNumber());
            requestObject.put("Adhar", view.getAadhar());
            requestObject.put("Gst", view.getGstNumber());
            requestObject.put("UserType", view.getUserType());
            // The whole JSON object is encrypted as one string. If the result is empty, nothing is
            // sent, and any exception here is only printed, so in both cases handleResponseBody is
            // not reached for this attempt.
            String text = aesCrypto.encrypt(requestObject.toString());
            if (!text.equals("")) {
                RechargeApiClient rechargeApiClient = new RechargeApiClient();
                // The client reports back through this field, which is how handleResponseBody gets
                // called.
                rechargeApiClient.freeUserRegistrationController = this;
                rechargeApiClient.sendRequest(text, "", "FreeUserRegistration");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleResponseBody(String bodyText) {
        AesCrypto aesCrypto = new AesCrypto();
        // Both the raw body and the decrypted body are passed to the logger.
        logger.validate("bodyText : ", bodyText);
        try {
            String decryptBody = aesCrypto.decrypt(bodyText);
            logger.validate("Decrypted body", decryptBody);
            // The decrypted text is shown as-is; if decryption throws, the exception is printed
            // and no popup appears.
            view.showPopup(decryptBody);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks fields in a fixed order and stops at the first failure, marking only that field. For
     * example, a filled name with a blank shop name shows the shop-name error and returns false
     * without checking the address. The WhatsApp, PAN and GST checks also pass when the value is
     * empty.
     */
    public boolean isFormValid() {
        Validator validator = new Validator();
        if (!validator.isNonEmpty(view.getName())) {
            view.showNameError();
            return false;
        } else if (!validator.isNonEmpty(view.getShopName())) {
            view.showShopNameError();
            return false;
        } else if (!validator.isNonEmpty(view.getAddress())) {
            view.showAddressError();
            return false;
        } else if (!validator.isSixChars(view.getPincode())) {
            view.showPincodeError();
            return false;
        } else if (!validator.isTenChars(view.getMobile())) {
            view.showMobileError();
            return false;
        } else if (!(view.getAlternateMobile().isEmpty() || validator.isTenChars(view.getAlternateMobile()))) {
            view.showAlternateMobileError();
            return false;
        } else if (!validator.isTwelveChars(view.getAadhar())) {
            view.showAadharError();
            return false;
        } else if (!validator.isValidEmail(view.getEmail())) {
            view.showEmailError();
            return false;
        } else if (!(view.getPanNumber().isEmpty() || validator.isValidPan(view.getPanNumber()))) {
            view.showPanError();
            return false;
        } else if (view.getGstNumber().isEmpty() || validator.isValidGstin(view.getGstNumber())) {
            return true;
        }
        view.showGstError();
        return false;
    }

}

/*
 * Validates the dealer form and exchanges encrypted data with the server for the direct ETop
 * registration screen. fetchOperators and sendRegistration each create a network presenter from
 * the presenter package, set this object as its view and pass it the encrypted user data from
 * UserDataEncryptor. This class implements that package's view methods; showDetails,
 * showRegistered and showFailure decrypt their message with AesCrypto before acting.
 * onSubmitClicked checks the fields in form order and lets the screen start the send only when all
 * of them pass.
 */
package com.lanbefen.directETop.registration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.operator.model.OperatorInfo;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Direct Etopup Registration Presenter
 */
public class RegistrationPresenterImpl implements RegistrationPresenter,com.lanbefen.directETop.registration.presenter.RegistrationView {

    /**
     * The screen whose getters supply field values and whose methods show errors, operators and
     * results.
     */
    RegistrationView view;
    private Validator responseValidator = new Validator();
    private RequestValidator logger = new RequestValidator();

    public RegistrationPresenterImpl(RegistrationView view) {
        this.view = view;
    }

    @Override
    public void fetchOperators() {
        com.lanbefen.directETop.registration.presenter.RegistrationPresenter presenter = new com.lanbefen.directETop.registration.presenter.RegistrationPresenter();
        presenter.view = this;
        String userData = new UserDataEncryptor().encryptUserData();
        presenter.fetchDetails(userData);
    }

    /**
     * Puts every field into a JSON object under the keys shown, encrypts its string form and sends
     * it with the encrypted user data. A null from encrypt stops with the generic error; any
     * exception is only printed and nothing is shown.
     */
    @Override
    public void sendRegistration() {

        AesCrypto crypto = new AesCrypto();
        JSONObject parameters = new JSONObject();
        try{

            parameters.put("OperatorID",view.getOperatorId());
            parameters.put("ETopUpMobileNo",view.getMobileNumber());
            parameters.put("ETopUpSimNo",view.getSimNumber());
            parameters.put("ShopeName",view.getShopName());
            parameters.put("DealerName",view.getDealerName());
            parameters.put("DealerPanNo",view.getPanNumber());
            parameters.put("DealerAadharNo",view.getAadharNumber());
            parameters.put("DealerPinCode",view.getPincode());
            parameters.put("Address",view.getAddress());
            parameters.put("EmailID",view.getEmail());
            parameters.put("AlternetMobileNo",view.getAlternateMobile());

            String postParams = parameters.toString();
            logger.validate("GetMobileNumber", postParams);

            String json = crypto.encrypt(postParams);
            logger.validate("Encrypted String", json);
            if (json == null) {
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }

            com.lanbefen.directETop.registration.presenter.RegistrationPresenter presenter = new com.lanbefen.directETop.registration.presenter.RegistrationPresenter();
            presenter.view = this;
            String userData = new UserDataEncryptor().encryptUserData();
            presenter.register(userData,json);
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Decrypts the registration reply; empty text gives the generic error, otherwise the decrypted
     * text itself is shown as the success message. A failed decryption shows the fetch error.
     */
    @Override
    public void showRegistered(String message) {

        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedData = crypto.decrypt(message);
            logger.validate("ETopOperatorRegistration", decryptedData);
            if (!responseValidator.isNonEmpty(decryptedData)) {
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showSuccess(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }

    }

    /**
     * Checks run in form order and stop at the first failure, so only that field is marked:
     * operator chosen, mobile and SIM by isTenChars, shop and dealer names by isNonEmpty, PAN,
     * Aadhaar by isTwelveChars, pincode by isSixChars, email, then the alternate mobile by
     * isTenChars. Address has no check.
     */
    @Override
    public void onSubmitClicked() {
        if(view.getOperatorId() == -1){
            showError(String.format(ErrorMessages.selectFieldFormat,"operator"));
            return;
        }
        if(!responseValidator.isTenChars(view.getMobileNumber())){
            view.showMobileError();
            return;
        }
        if(!responseValidator.isTenChars(view.getSimNumber())){
            view.showSimError();
            return;
        }
        if(!responseValidator.isNonEmpty(view.getShopName())){
            view.showShopNameError();
            return;
        }
        if(!responseValidator.isNonEmpty(view.getDealerName())){
            view.showDealerNameError();
            return;
        }
        if(!responseValidator.isValidPan(view.getPanNumber())){
            view.showPanError();
            return;
        }
        if(!responseValidator.isTwelveChars(view.getAadharNumber())){
            view.showAadharError();
            return;
        }
        if(!responseValidator.isSixChars(view.getPincode())){
            view.showPincodeError();
            return;
        }
        if(!responseValidator.isValidEmail(view.getEmail())){
            view.showEmailError();
            return;
        }
        if(!responseValidator.isTenChars(view.getAlternateMobile())){
            view.showAlternateMobileError();
            return;
        }
        view.submitRegistration();
    }

    /**
     * Decrypts the operator reply and parses it with Gson into a list of OperatorInfo; the
     * TypeToken subclass keeps the list's element type for Gson. Empty text gives the generic
     * error, and a null parse or any exception gives the fetch error.
     */
    @Override
    public void showDetails(String message) {

        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedData = crypto.decrypt(message);
            logger.validate("ETopOperatorListResponse", decryptedData);
            if (!responseValidator.isNonEmpty(decryptedData)) {
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson ob = new Gson();
            ArrayList<OperatorInfo> operators = ob.fromJson(decryptedData, new TypeToken<ArrayList<OperatorInfo>>() {
            }.getType());
            if (operators == null) {
                view.showError(ErrorMessages.fetchErrorMessage);
                return;
            }

            view.showOperators(operators);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }

    }

    /**
     * The failure reply is decrypted and logged only; the screen sees an error just when
     * decryption itself throws.
     */
    @Override
    public void showFailure(String message) {

        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedData = crypto.decrypt(message);
            logger.validate("ETopOperatorListFailResponse", decryptedData);

        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }

    }

    /**
     * Forwards to the screen, which also hides its loader.
     */
    @Override
    public void showError(String message) {
        view.showError(message);
    }




}

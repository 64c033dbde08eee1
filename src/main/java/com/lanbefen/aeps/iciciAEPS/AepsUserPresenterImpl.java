/*
 * Fetches the user's AEPS BC details. fetchDetails sends encrypted user data through AepsService
 * with this object as its listener, and the result comes back through showSuccess, showFailure or
 * showError. Each callback decrypts the text, passes it to RequestValidator.validate under a tag,
 * and replaces empty text with the generic error. Success parses the text as a JSON list of
 * BcDetails for the view. A failure containing "Not register" becomes a registration note. Any
 * exception becomes fetchErrorMessage.
 */
package com.lanbefen.aeps.iciciAEPS;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.aeps.iciciAEPS.model.BcDetails;
import com.lanbefen.aeps.iciciAEPS.service.AepsCallback;
import com.lanbefen.aeps.iciciAEPS.service.AepsService;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AepsUserPresenterImpl implements AepsUserPresenter,AepsCallback
{
    private AepsUserView view;
    private RequestValidator logger = new RequestValidator();
    private Validator responseValidator = new Validator();

    public AepsUserPresenterImpl(AepsUserView view) {
        this.view = view;
    }

    @Override
    public void fetchDetails() {
        try {
            AepsService service = new AepsService();
            service.listener = this;
            String encryptedInput = new UserDataEncryptor().encryptUserData();
            service.sendRequest(encryptedInput);
        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while encrypting the user data or sending the request.
            view.showError("Unable to fetch/receive data");
        }
    }

    @Override
    public void showFailure(String result) {

        AesCrypto aesCrypto = new AesCrypto();
        String response;
        try {
            response = aesCrypto.decrypt(result);
            logger.validate("GetAepsUserDetailsFail",response);
            if(!responseValidator.isNonEmpty(response)){
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }

            // This is a case-sensitive substring match, so any failure text containing "Not
            // register" shows the registration instructions instead of the raw text.
            if(response.contains("Not register")){
                view.showRegistrationNote(response);
                return;
            }

            view.showError(response);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showError(String result) {
        try {
            AesCrypto aesCrypto = new AesCrypto();
            String response = aesCrypto.decrypt(result);
            logger.validate("GetAepsUserDetailsFail",response);
            if(!responseValidator.isNonEmpty(response)){
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }
            view.showError(response);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showSuccess(String result) {
        try {
            AesCrypto aesCrypto = new AesCrypto();
            String response = aesCrypto.decrypt(result);
            logger.validate("GetAepsUserDetails",response);
            if(!responseValidator.isNonEmpty(response)){
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }
            Gson jsonParser = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<BcDetails>, which
            // Gson needs at runtime.
            Type type = new TypeToken<ArrayList<BcDetails>>() {}.getType();
            ArrayList<BcDetails> list = jsonParser.fromJson(response, type);
            // Gson returns null for the JSON literal null. An empty array "[]" passes this check
            // as an empty list.
            if(list==null){
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showAepsDetails(list);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }
}

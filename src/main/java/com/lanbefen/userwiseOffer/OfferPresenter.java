/*
 * Drives the offer screen. validate() reads the from and to dates from the view and, when both are
 * present, sends an AES-encrypted JSON request through UserwiseOfferFetcher with this presenter as
 * its callback. The replies come back to onSuccess, onFailure or onInvalidResponse, which decrypt
 * where needed and tell the view to show the parsed offers or a popup. An exception in any of
 * these steps is printed, and no view call follows it.
 */
package com.lanbefen.userwiseOffer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userwiseOffer.callback.UserwiseOfferFetcher;
import com.lanbefen.userwiseOffer.callback.OfferCallback;
import com.lanbefen.userwiseOffer.model.UserwiseOfferMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferPresenter implements OfferValidator,OfferCallback {
    public OfferView view;
    public RequestValidator logger=new RequestValidator();
    public OfferPresenter(OfferView view) {
        this.view = view;
    }
    /**
     * Builds {"Date": from, "ToDate": to} and logs it both plain and encrypted. The callback is
     * set before fetchOffers so that replies reach this presenter.
     */
    private void sendRequest(){
        AesCrypto aesCrypto=new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Date",view.getFromDate() );
            jsonObject.put("ToDate", view.getToDate() );

            String data = jsonObject.toString();

            logger.validate("UserwiseOffer Request", data);
            String encStr = aesCrypto.encrypt(data);
            logger.validate("Encrypted String", encStr);
            UserwiseOfferFetcher userwiseOfferFetcher=new UserwiseOfferFetcher();
            userwiseOfferFetcher.callback = this;
            UserDataEncryptor udeUserDataEncryptor=new UserDataEncryptor();
            userwiseOfferFetcher.fetchOffers(encStr,udeUserDataEncryptor.encryptUserData());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response) {
        AesCrypto aesCrypto=new AesCrypto();

        try {
            String decryptedString = aesCrypto.decrypt(response);
            Gson jsonParser=new Gson();
            // Null, empty or any text containing "[]" counts as no data, so a reply with an empty
            // list nested anywhere in it also gets the no-data popup.
            if(decryptedString==null||decryptedString.isEmpty()||decryptedString.contains("[]")){

                view.showPopup(ErrorMessages.noDataMessage);

                return;
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // UserwiseOfferMessage objects rather than maps.
            ArrayList<UserwiseOfferMessage> userData = jsonParser.fromJson(decryptedString, new TypeToken<ArrayList<UserwiseOfferMessage>>() {}.getType());

            view.showOffers(userData);

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onInvalidResponse(String response) {
        // The response text is shown as received, without decryption.
        view.showPopup(response);
    }

    @Override
    public void onFailure(String error) {
        AesCrypto aesCrypto=new AesCrypto();

        try {
            // Failure bodies are decrypted like success bodies. After the same no-data check, the
            // decrypted text itself goes to showPopupMessage.
            String decryptedString = aesCrypto.decrypt(error);
            if(decryptedString==null||decryptedString.isEmpty()||decryptedString.contains("[]")){

                view.showPopup(ErrorMessages.noDataMessage);

                return;
            }


        view.showPopupMessage(decryptedString);

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void validate() {
        // The from date is checked first, so when both fields are empty only the from date is
        // reported, and no request is sent.
        if (view.getFromDate().isEmpty()||view.getFromDate().equals("")) {
            view.reportMissingFromDate();
            return;
        }
        if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
            view.reportMissingToDate();
            return;
        }

        sendRequest();
    }
}

/*
 * Loads the downline list for the screen and turns replies into view calls. loadDownlines sends an
 * encrypted user parameter through RechargeApiClient and registers this presenter on the client so
 * the reply can come back here. onDownlinesResponse decrypts that reply with AesCrypto, parses it
 * with Gson and hands the list to the view. Messages reach the view as toasts, and encrypted ones
 * are decrypted first.
 */
package com.lanbefen.downlinelist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.response.UserBalance;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DownlineListPresenter implements DownlineListActions {
    DownlineListView view;

    public DownlineListPresenter(DownlineListView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String message) {
        view.showToastMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showEncryptedMessage(String message) {

        AesCrypto crypto = new AesCrypto();

        try {
            // If decryption fails, a generic error message is shown instead.
            String result = crypto.decrypt(message);
            showMessage(result);

        } catch (Exception e) {
            showMessage("Unable to read message");
        }

    }

    @Override
    public void loadDownlines() {

        String encryptedUserParam = new UserDataEncryptor().encryptUserData();
        RechargeApiClient controller = new RechargeApiClient();
        // The client is given this presenter so it can deliver the response back to it.
        controller.downlineListController = this;
        controller.sendRequest("", encryptedUserParam, "DownLineList");
        // Progress is shown after the request has been handed to the client.
        showProgress();
    }

    @Override
    public void onDownlinesResponse(String responsebody) {
        AesCrypto crypto = new AesCrypto();
        Gson parser = new Gson();
        try {
            // The body is decrypted first, then parsed as a JSON array of UserBalance. A null
            // parse result is ignored, and decrypt or parse errors hide the progress and show
            // an error message.
            String decrypted = crypto.decrypt(responsebody);
            // The TypeToken keeps the generic element type, so Gson builds UserBalance objects
            // rather than plain maps.
            Type type = new TypeToken<ArrayList<UserBalance>>() {
            }.getType();

            ArrayList<UserBalance> downlines = parser.fromJson(decrypted, type);

            if (downlines != null)
                view.showDownlines(downlines);
        } catch (Exception e) {
            view.hideProgress();
            showMessage("Unable to load downline list");
        }
    }

    public void showProgress() {
        view.showProgress();
    }
}

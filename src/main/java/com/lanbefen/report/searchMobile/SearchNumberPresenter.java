/*
 * Builds an encrypted search request from the view's number and sends it through
 * RechargeApiClient, setting this presenter as the client's searchMobileController. The flow runs
 * search, then requestSearch, then the client send, then onRequestFinished, which shows progress.
 * parseSingle and parseList, the SearchMobileController methods, decrypt a response with
 * AesCrypto: the first shows the plain text as a message, the second turns a JSON array into
 * TransactionRecord objects for the view. The view passed to the constructor is the only state and
 * is used by every method.
 */
package com.lanbefen.report.searchMobile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter to request for mobile number search
 */
public class SearchNumberPresenter implements SearchMobileController {

    /**
     * Search screen view class
     */
    SearchNumberView view;

    /**
     * Present search screen to user
     * @param view Search number view handler
     */
    public SearchNumberPresenter(SearchNumberView view) {
        // Every later call goes to this view, so it must not be null.
        this.view = view;
    }

    /**
     * Display message to user
     * @param message message to display
     */
    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Parse API response
     * @param encryptedResponse Encrypted response
     */
    @Override
    public void parseSingle(String encryptedResponse) {
        AesCrypto crypto = new AesCrypto();

        try {
            // Any exception, from decryption or from showing the message, ends in the single fixed
            // error text.
            String response = crypto.decrypt(encryptedResponse);
            showMessage(response);
        } catch (Exception e) {
            showMessage("Unable to read the response");
        }
    }

    /**
     * Parse API response
     * @param encryptedResponse Encrypted response
     */
    @Override
    public void parseList(String encryptedResponse) {
        AesCrypto crypto = new AesCrypto();
        Gson jsonParser = new Gson();

        try {
            String response = crypto.decrypt(encryptedResponse);

            // The anonymous TypeToken keeps the ArrayList<TransactionRecord> type, which erasure
            // would otherwise drop, so Gson builds TransactionRecord elements instead of plain
            // maps.
            ArrayList<TransactionRecord> mobileFetchResponse = jsonParser.fromJson(response, new TypeToken<ArrayList<TransactionRecord>>() {
            }.getType());
            // Gson returns null for empty input, in which case neither results nor a message
            // appear.
            if (mobileFetchResponse != null) {
                // success
                view.showResults(mobileFetchResponse);
            }
        } catch (Exception e) {
            // Catches both decryption failures and malformed JSON.
            showMessage("Unable to read the search results");
        }
    }

    /**
     * Sends an API call
     */
    public void requestSearch() {
        UserDataEncryptor userData = new UserDataEncryptor();
        // Encrypted user data travels as a separate argument next to the encrypted request body.
        String keyData = userData.encryptUserData();

        AesCrypto crypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a one-key object, e.g. {"ConsumerNo":"98765"}, which is then encrypted
            // as a whole.
            jsonObject.put("ConsumerNo", view.getNumber());

            String encryptedRequest = crypto.encrypt(jsonObject.toString());

            // An empty encryption result stops here silently: nothing is sent, no progress is
            // shown and no message appears.
            if (!encryptedRequest.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                apiClient.searchMobileController = this;
                apiClient.sendRequest(encryptedRequest, keyData, "SearchNumber");
                // Progress is shown only after sendRequest has returned.
                onRequestFinished();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showMessage("Unable to send the search request");
        }  catch (Exception e) {
            e.printStackTrace();
            showMessage("Unable to send the search request");
        }
    }

    /**
     * Called once the request has been sent
     */
    public void onRequestFinished() {
        view.showProgress();
    }

    /**
     * Search action
     */
    public void search() {
        // Only the empty case is rejected here; the activity already requires four characters
        // before calling search.
        if (view.getNumber().isEmpty()) {
            view.showInvalidNumber();
        } else {
            requestSearch();
        }
    }
}

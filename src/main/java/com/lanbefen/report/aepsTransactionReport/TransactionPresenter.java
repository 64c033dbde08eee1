/*
 * Links the report screen to the network. It validates the two date fields read from the view,
 * builds and encrypts the request body, and hands it to TransactionRequest with itself as the
 * callback. Replies come back through onTransactionsResponse or onStatusResponse, are decrypted,
 * and end at either showTransactions or showError on the view. Every failure, including thrown
 * exceptions, becomes a message shown through onError. The view is called at each step without
 * null checks, so it must be fully set up first.
 */
package com.lanbefen.report.aepsTransactionReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.aepsTransactionReport.presenter.ResponseCallback;
import com.lanbefen.report.aepsTransactionReport.presenter.TransactionRequest;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionPresenter implements TransactionActions, ResponseCallback {

    private TransactionView view;
    private Validator validator = new Validator();
    private RequestValidator logger = new RequestValidator();

    public TransactionPresenter(TransactionView view) {
        this.view = view;
    }

    @Override
    public void onError(String serverErrorMessage) {
        view.showError(serverErrorMessage);
    }


    /**
     * The from date is checked before the to date, so only the first empty field is reported. On
     * success, control returns to the view's onDatesValid, which shows loading and then calls
     * requestTransactions.
     */
    @Override
    public void submitSearch() {

        // validate from date
        if (!validator.isNonEmpty(view.getFromDate())) {
            view.showFromDateError();
            return;
        }

        // validate to date
        if (!validator.isNonEmpty(view.getToDate())) {
            view.showToDateError();
            return;
        }

        // trigger trxn request
        view.onDatesValid();
    }

    /**
     * The body is a JSON object holding the from date under Date and the to date under ToDate. It
     * is encrypted with AesCrypto, and an empty encryption result is reported as a fetch error
     * instead of being sent. The user data string is trimmed and passed as the first argument,
     * with the encrypted body as the second.
     */
    @Override
    public void requestTransactions() {

        // created new instance of encrypter
        AesCrypto encrypter = new AesCrypto();

        // create form data
        JSONObject formData = new JSONObject();

        try {

            // add form data
            formData.put("Date", view.getFromDate());
            formData.put("ToDate", view.getToDate());

            // convert to string
            String plainData = formData.toString();

            logger.validate("Settlement Report Request", plainData);

            // call to encrypt
            String encryptedData = encrypter.encrypt(plainData);

            logger.validate("Encrypted String", encryptedData);

            // if encrypted data is empty
            if (encryptedData.equals("")) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }

            // create request
            TransactionRequest transactionRequest = new TransactionRequest();

            // init callback
            transactionRequest.callback = this;

            UserDataEncryptor encryptor = new UserDataEncryptor();

            // trigger api request with encrypted data
            transactionRequest.sendRequest(encryptor.encryptUserData().trim(), encryptedData);


        } catch (JSONException e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }

    }

    /**
     * A non-empty decrypted status is passed on through onError, so the view shows it as a message
     * and hides loading. Empty text or a decryption failure shows the fetch error instead.
     */
    @Override
    public void onStatusResponse(String plainText) {

        AesCrypto crypto = new AesCrypto();

        try {

            // decrypt payload
            String response = crypto.decrypt(plainText);

            logger.validate("Decrypted Response", response);

            // check response object
            if (!validator.isNonEmpty(response)) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }

            // trigger onError
            onError(response);

        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }
    }

    /**
     * The decrypted text must be a JSON array of records, and Gson fills each TransactionRecord by
     * its serialized names. A literal JSON null gives a null list, which shows the server error
     * message. Malformed JSON throws and is caught as the fetch error.
     */
    @Override
    public void onTransactionsResponse(String plainText) {

        AesCrypto crypto = new AesCrypto();

        try {

            // decrypt payload
            String response = crypto.decrypt(plainText);

            logger.validate("Decrypted Response", response);

            // check response object
            if (!validator.isNonEmpty(response)) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }

            // create gson object
            Gson json = new Gson();

            // create type reference
            Type type = new TypeToken<ArrayList<TransactionRecord>>() {
            }.getType();

            // parse transactions
            ArrayList<TransactionRecord> transactions = json.fromJson(response, type);

            // check if transactions is null
            if (transactions == null) {
                view.showError(ErrorMessages.serverErrorMessage);
                return;
            }

            // show transactions
            view.showTransactions(transactions);

        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }

    }


}

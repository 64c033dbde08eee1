/*
 * Drives the bank settlement report screen and acts as the callback for its network request.
 * submit checks that both dates are non-empty and then passes control to view.fetchReport.
 * requestReport builds a JSON request from the view's dates and status, encrypts it, and sends it
 * with encrypted user data through SettlementRequest. Responses come back through onSuccess or
 * onFailure, which decrypt them. A successful response is parsed into items for the view, and
 * every error path ends in onError, which forwards the message to view.showError.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.aepsSettlementReport.bankSettlementReport.request.SettlementCallback;
import com.lanbefen.report.aepsSettlementReport.bankSettlementReport.request.SettlementRequest;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class BankSettlementPresenterImpl implements BankSettlementPresenter, SettlementCallback {

    RequestValidator logger = new RequestValidator();
    Validator validator = new Validator();
    public BankSettlementView view;

    public BankSettlementPresenterImpl(BankSettlementView view) {
        this.view = view;
    }

    @Override
    public void onError(String message) {
        view.showError(message);
    }

    @Override
    public void submit() {
        // The start date is checked first, and each failing check returns at once. If both dates
        // are empty, only the start-date error is shown.
        if (!validator.isNonEmpty(view.getStartDate())) {
            view.showStartDateError();
            return;
        }

        if (!validator.isNonEmpty(view.getEndDate())) {
            view.showEndDateError();
            return;
        }

        view.fetchReport();
    }

    @Override
    public void onSuccess(String encResponse) {
        AesCrypto encryptor = new AesCrypto();
        try {
            String decryptedResponse = encryptor.decrypt(encResponse);
            logger.validate("Decrypted Response", decryptedResponse);

            // A response that decrypts to null or to empty text is treated as a failed fetch
            // rather than as an empty list.
            if (decryptedResponse == null || decryptedResponse.isEmpty()) {
                onError(ErrorMessages.fetchErrorMessage);
            } else {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds BankSettlementItem
                // objects instead of maps. A malformed body throws here and ends in the catch
                // below with the fetch error.
                ArrayList<BankSettlementItem> list = gson.fromJson(decryptedResponse, new TypeToken<ArrayList<BankSettlementItem>>() {
                }.getType());

                // A body that is the JSON literal null parses to a null list, so this null check
                // is needed.
                if (list == null) onError(ErrorMessages.fetchErrorMessage);
                else view.showItems(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onFailure(String encResponse) {
        AesCrypto encryptor = new AesCrypto();
        try {
            String decryptedResponse = encryptor.decrypt(encResponse);
            logger.validate("Decrypted Response", decryptedResponse);

            if (decryptedResponse == null || decryptedResponse.isEmpty()) {
                onError(ErrorMessages.fetchErrorMessage);
            } else {
                // On failure, the decrypted server text itself is shown to the user as the error
                // message.
                onError(decryptedResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void requestReport() {
        AesCrypto encryptor = new AesCrypto();
        JSONObject object = new JSONObject();

        try {
            object.put("Date", view.getStartDate());
            object.put("ToDate", view.getEndDate());
            // Only the dates and the status change between requests; the report type is fixed.
            object.put("Type", "BankSettlement");
            object.put("Status", view.getStatus());
            String data = object.toString();

            logger.validate("Settlement Report Request", data);
            String encryptedRequest = encryptor.encrypt(data);
            logger.validate("Encrypted String", encryptedRequest);

            // An empty encrypted string stops the request before any network call is made. A null
            // result would throw on equals and reach the catch instead.
            if (encryptedRequest.equals("")) {
                onError(ErrorMessages.fetchErrorMessage);
                return;
            }
            SettlementRequest settlementRequest = new SettlementRequest();
            // The callback must be set before the request is sent so that the response can reach
            // onSuccess or onFailure.
            settlementRequest.callback = this;

            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
            String userData = userDataEncryptor.encryptUserData();
            // The user data is trimmed before sending. A null result from encryptUserData throws
            // here and is reported as the fetch error.
            settlementRequest.requestSettlementReport(userData.trim(), encryptedRequest);
        } catch (Exception e) {
            // Exceptions while building or sending are printed and shown as the fetch error.
            e.printStackTrace();
            onError(ErrorMessages.fetchErrorMessage);

        }
    }
}

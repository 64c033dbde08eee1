/*
 * Checks the report filters, builds and encrypts the request, and turns the encrypted reply into a
 * report or an error for the view. validateAndFetch runs first and calls view.fetchReport, which
 * calls one of the two fetch methods. Each fetch method builds a JSON object, encrypts it with
 * AesCrypto, and hands it with encrypted user data to a new SettlementPresenter whose callback is
 * this object. The reply arrives in showSettlement or showFailure, which decrypt it and call
 * view.showReport or view.showError. Every failure after a request begins ends in showError, so
 * the view's loader is hidden.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.model.SettlementRecord;
import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.presenter.SettlementCallback;
import com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.presenter.SettlementPresenter;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.Validator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class SettlementReportPresenter implements SettlementCallback {

    SettlementReportView view;
    RequestValidator logger;
    Validator validator;

    public SettlementReportPresenter(SettlementReportView view){
        logger = new RequestValidator();
        validator = new Validator();
        this.view = view;
    }

    /**
     * Implements the callback's error hook by passing the message straight to the view, which also
     * hides its loader.
     */
    @Override
    public void showError(String errorMessage) {
        view.showError(errorMessage);
    }

    /**
     * Wallet variant: sends only Date, ToDate and Type, through requestSettlementReport.
     */
    public void fetchSettlementReport() {
        AesCrypto crypto = new AesCrypto();
        JSONObject request = new JSONObject();
        try {
            request.put("Date", view.getFromDate());
            request.put("ToDate", view.getToDate());
            request.put("Type", view.getType());

            String input = request.toString();
            // logger.validate receives the plain request first and then the encrypted one, each
            // under its own label.
            logger.validate("Settlement Report Request", input);

            String encryptedRequest = crypto.encrypt(input);
            logger.validate("Encrypted String", encryptedRequest);
            // An empty result from encrypt counts as failure; a null result would throw on equals
            // and reach the catch, which shows the same message.
            if (encryptedRequest.equals("")) {
                showError(ErrorMessages.fetchErrorMessage);
                return;
            }
            SettlementPresenter presenter = new SettlementPresenter();
            // The callback is set before the request, so the reply reaches showSettlement or
            // showFailure on this object.
            presenter.callback = this;
            presenter.requestSettlementReport(new UserDataEncryptor().encryptUserData().trim(), encryptedRequest);
        } catch (Exception e) {
            e.printStackTrace();
            showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showSettlement(String response) {
        AesCrypto crypto = new AesCrypto();
        String decrypted = "";
        try {
            decrypted = crypto.decrypt(response);
            logger.validate("Decrypted Response",decrypted);
            // A null or empty plaintext is reported as the generic fetch error instead of being
            // parsed.
            if(decrypted==null||decrypted.isEmpty()){
                showError(ErrorMessages.fetchErrorMessage);
                return;
            }
            // TypeToken keeps the generic element type, so Gson builds SettlementRecord objects
            // rather than maps.
            Type dataType = new TypeToken<ArrayList<SettlementRecord>>() {
            }.getType();
            Gson parser = new Gson();
            ArrayList<SettlementRecord> dataList = parser.fromJson(decrypted, dataType);
            // Gson returns null for a JSON null literal; this guard keeps a null list away from
            // showReport and the adapter's getItemCount.
            if (dataList == null) {
                showError(ErrorMessages.fetchErrorMessage);
                return;
            }
            view.showReport(dataList);
        } catch (Exception e) {
            e.printStackTrace();
            showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showFailure(String response){
        AesCrypto crypto = new AesCrypto();
        String decrypted = "";
        try {
            decrypted = crypto.decrypt(response);
            logger.validate("Decrypted Response", decrypted);
            if(decrypted==null||decrypted.isEmpty()){
                showError(ErrorMessages.fetchErrorMessage);
                return;
            }
            // The decrypted failure text itself becomes the message shown to the user.
            showError(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            showError(ErrorMessages.fetchErrorMessage);
        }
    }

    /**
     * Same as fetchSettlementReport, plus "SettlementType" from the second spinner, sent through
     * requestInstantCashSettlementReport.
     */
    public void fetchSettlementReportWithType() {
        AesCrypto crypto = new AesCrypto();
        JSONObject request = new JSONObject();
        try {
            request.put("Date", view.getFromDate());
            request.put("ToDate", view.getToDate());
            // This is the only field the wallet variant leaves out; its value comes from the
            // second spinner through getSettlementType.
            request.put("SettlementType", view.getSettlementType());
            request.put("Type", view.getType());

            String input = request.toString();
            logger.validate("Settlement Report Request", input);

            String encryptedRequest = crypto.encrypt(input);
            logger.validate("Encrypted String", encryptedRequest);
            if (encryptedRequest.equals("")) {
                showError(ErrorMessages.fetchErrorMessage);
                return;
            }
            SettlementPresenter presenter = new SettlementPresenter();
            presenter.callback = this;
            presenter.requestInstantCashSettlementReport(new UserDataEncryptor().encryptUserData().trim(), encryptedRequest);
        } catch (Exception e) {
            e.printStackTrace();
            showError(ErrorMessages.fetchErrorMessage);
        }
    }

    public void validateAndFetch() {
        // Checks run in the order from date, to date, type and stop at the first failure, so only
        // one message shows at a time.
        if (!validator.isNonEmpty(view.getFromDate())) {
            view.showFromDateError();
            return;
        }
        if (!validator.isNonEmpty(view.getToDate())) {
            view.showToDateError();
            return;
        }
        // Rejects no selection or the prompt entry, compared ignoring case; the second spinner's
        // value is not checked here.
        if (view.getType().isEmpty() || view.getType().equalsIgnoreCase("Select Settlement Type")) {
            view.showSettlementTypeError();
            return;
        }
        view.fetchReport();
    }
}

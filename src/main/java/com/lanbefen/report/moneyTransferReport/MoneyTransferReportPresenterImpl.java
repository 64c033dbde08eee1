/*
 * Builds a request from the view's FromDate and ToDate, encrypts it with AesCrypto and sends it
 * through a new MoneyTransferApi whose reportListener is this presenter. The API answers on one of
 * three callbacks. onSuccess decrypts and parses a transfer list for showReport, onFailure
 * decrypts the body and shows it as an error, and onError shows the message as it is. An exception
 * in fetchReport, onSuccess or onFailure ends in showFetchError("report").
 */
package com.lanbefen.report.moneyTransferReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.allEDMT.aMoneyTransfer.callback.MoneyTransferApi;
import com.lanbefen.allEDMT.aMoneyTransfer.response.TransferResponse;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sends the date range through MoneyTransferApi.fetchTxReport and hands the decrypted transfer
 * list, or the message, back to the screen.
 */
public class MoneyTransferReportPresenterImpl implements MoneyTransferReportPresenter, MoneyTransferReportListener {

    /**
     * The screen that supplies the dates and receives each result; it is set once in the
     * constructor.
     */
    MoneyTransferReportView view;
    RequestValidator logger = new RequestValidator();

    public MoneyTransferReportPresenterImpl(MoneyTransferReportView view) {
        this.view = view;
    }

    @Override
    public void fetchReport() {
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FromDate", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            String requestData = jsonObject.toString();
            logger.validate("MoneyTransferReportRequest", requestData);

            String encryptedValue = aesCrypto.encrypt(requestData);
            // An empty string from encrypt counts as failure: the screen gets a fetch error and no
            // request is sent.
            if (encryptedValue.equals("")) {
                view.showFetchError("report");
                return;
            }
            MoneyTransferApi api = new MoneyTransferApi();
            // This must be set before fetchTxReport so that the reply reaches this presenter's
            // callbacks.
            api.reportListener = this;
            api.fetchTxReport(encryptedValue, new UserDataEncryptor().encryptUserData());
        } catch (Exception e) {
            e.printStackTrace();
            view.showFetchError("report");
        }
    }

    @Override
    public void reloadReport() {
        fetchReport();
    }

    @Override
    public void onSuccess(String body) {
        try {
            String decryptedValue = new AesCrypto().decrypt(body);
            logger.validate("MoneyTransferReportResponse", decryptedValue);
            ArrayList<TransferResponse> list = new Gson().fromJson(decryptedValue,
                    new TypeToken<ArrayList<TransferResponse>>() {
                    }.getType());
            // Gson returns null when the decrypted text holds no JSON value, so the screen always
            // receives a list, possibly an empty one.
            view.showReport(list == null ? new ArrayList<TransferResponse>() : list);
        } catch (Exception e) {
            e.printStackTrace();
            view.showFetchError("report");
        }
    }

    @Override
    public void onFailure(String body) {
        try {
            view.showError(new AesCrypto().decrypt(body));
        } catch (Exception e) {
            e.printStackTrace();
            view.showFetchError("report");
        }
    }

    @Override
    public void onError(String message) {
        view.showError(message);
    }
}

/*
 * Sends the last-transactions request through RechargeApiClient with this presenter as its
 * controller. It turns an encrypted success reply into a list of RechargeTransaction for the view,
 * and shows a failure reply as a message. onRequestEnded and onRequestSent have no body.
 */
package com.lanbefen.report.lasttransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.response.RechargeTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LastTransactionPresenterImpl implements LastTransactionPresenter {
    LastTransactionView view;

    public LastTransactionPresenterImpl(LastTransactionView view) {
        this.view = view;
    }

    @Override
    public void onFailedResponse(String false_response) {
        view.showMessage(false_response);
    }

    @Override
    public void onRequestEnded() {

    }

    @Override
    public void onSuccessResponse(String success_response) {
        AesCrypto aesCrypto = new AesCrypto();
        Gson parser = new Gson();
        try {
            // A decrypt or parse failure is only printed, and the view is not told about it.
            String decrypted_string = aesCrypto.decrypt(success_response);
            Type listType = new TypeToken<ArrayList<RechargeTransaction>>() {
            }.getType();
            ArrayList<RechargeTransaction> transactionList = parser.fromJson(decrypted_string, listType);
            // A null list from Gson is not shown, so the view keeps whatever it displayed before.
            if (transactionList != null) {
                view.showReportList(transactionList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchLastTransactions() {
        String keyData = new UserDataEncryptor().encryptUserData();
        RechargeApiClient apiClient = new RechargeApiClient();
        // The controller is assigned before sendRequest so the client has this presenter to report
        // its result to.
        apiClient.lastTransactionController = this;
        apiClient.sendRequest("", keyData, "LastTransaction");
        onRequestSent();
    }

    @Override
    public void onErrorResponse(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedString = aesCrypto.decrypt(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestSent() {

    }
}

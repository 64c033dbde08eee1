/*
 * Drives the stock report screen by exchanging JSON encrypted with AesCrypto through API clients.
 * search reads the date range and status from the view, encrypts them, sends a "StockReport"
 * request through RechargeApiClient and shows progress; parseList decrypts a reply into
 * PaymentRequest items for view.showReport. acceptRequest and rejectRequest encrypt a decision
 * payload and pass it, with separately encrypted user data, to BalanceRequestApi;
 * onDecisionSuccess and onDecisionFailure decrypt replies for display. Each API client is given
 * this presenter before its call, and exceptions inside every try block are only printed, never
 * passed on.
 */
package com.lanbefen.report.stockReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.response.PaymentRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StockReportPresenter2 implements StockReportPresenter {
    /**
     * The screen that receives every decrypted result and progress change; set once by the
     * constructor.
     */
    StockReportView view;

    public StockReportPresenter2(StockReportView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void parseSingle(String response) {
        // Decrypts a single reply and shows it as a plain message; a failed decrypt is printed and
        // nothing is shown.
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String result = aesCrypto.decrypt(response);
            showMessage(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseList(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        Gson gson = new Gson();

        try {
            String result = aesCrypto.decrypt(response);
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds PaymentRequest objects rather than untyped maps.
            ArrayList<PaymentRequest> list = gson.fromJson(result, new TypeToken<ArrayList<PaymentRequest>>() {
            }.getType());
            // Gson returns null for an empty reply, so an empty decrypt result leaves the report
            // as it was.
            if (list == null)
                return;
            view.showReport(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void rejectRequest(Integer requestId, String mpin) {
        // User identity is encrypted on its own and sent beside the payload, not inside it.
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String encryptedUserData = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RequestID", requestId);
            // A reject carries only the request id, the fixed reason text "Reject" and the PIN
            // passed in.
            jsonObject.put("Reason", "Reject");
            jsonObject.put("RechargePin", mpin);
            String data = jsonObject.toString();
            String encrypted = aesCrypto.encrypt(data);
            BalanceRequestApi requestApi = new BalanceRequestApi();
            // Must be assigned before rejectBalanceRequest runs, since the client is built with no
            // other reference to this presenter.
            requestApi.presenter = this;
            requestApi.rejectBalanceRequest(encrypted, encryptedUserData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void acceptRequest(PaymentRequest data, String mpin) {
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String encryptedUserData = userDataEncryptor.encryptUserData();

        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BalanceType", data.getBalanceType());
            // The request's target becomes SenderID and the requesting user ReceiverID, with the
            // type fixed to TRANSFER.
            jsonObject.put("SenderID", data.getRequestTo());
            jsonObject.put("ReceiverID", data.getUserId());
            jsonObject.put("Amount", data.getAmount());
            jsonObject.put("Type", "TRANSFER");
            jsonObject.put("RequestID", data.getRequestId());
            jsonObject.put("RechargePin", mpin);
            // Remark is always sent as an empty string.
            jsonObject.put("Remark", "");

            String jsonData = jsonObject.toString();
            String encrypted = aesCrypto.encrypt(jsonData);
            BalanceRequestApi requestApi = new BalanceRequestApi();
            requestApi.presenter = this;
            requestApi.approveRequest(encrypted, encryptedUserData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void search() {
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String encryptedUserData = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Date", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            jsonObject.put("Status", view.getStatus());
            String data = jsonObject.toString();
            String encrypted = aesCrypto.encrypt(data);
            // An empty encryption result sends nothing and shows no progress.
            if (!encrypted.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                // Assigned before sendRequest so the client already refers to this presenter when
                // the call is made.
                apiClient.stockReportController = this;
                apiClient.sendRequest(encrypted,encryptedUserData,"StockReport");
                // Shows progress as soon as sendRequest returns, not when the response arrives.
                showDialog();
            }
        } catch (JSONException e) {
            // JSONException is caught on its own but handled the same way as the general catch
            // below: the stack trace is printed.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDecisionFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        String decryptedResponse = null;
        try {
            // Unlike onDecisionSuccess, the decrypted failure text is shown as a plain message
            // rather than in an info dialog.
            decryptedResponse = aesCrypto.decrypt(response);
            view.showMessage(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts the SUCCESS reply of an accept or reject and shows it as text in an info dialog. A
     * null result shows nothing.
     */
    public void onDecisionSuccess(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        String decryptedResponse = null;
        try {
            decryptedResponse = aesCrypto.decrypt(response);
            if (decryptedResponse == null) {
                return;
            }
            view.showInfoDialog(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress indicator. Search calls it after sending its request.
     */
    public void showDialog() {
        view.showProgress();
    }
}

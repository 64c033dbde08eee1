/*
 * Drives the balance reverse request screen. It checks the date range, builds JSON request bodies,
 * encrypts them with AesCrypto and sends them through BalanceReverseApi. It then decrypts replies
 * and hands them to the ReverseRequestView. The outgoing calls are fetchReport, submitReverse and
 * rejectReverse, and each sets api.reportView to this presenter before its call. The handle
 * methods take an encrypted reply, hide the loader first, then decrypt and either parse a request
 * list, show the text as a message, or pass it on raw. Any exception is printed and otherwise
 * dropped, so the view gets nothing beyond the hidden loader.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.balancereverse.api.BalanceReverseApi;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseRequestPresenter {
    ReverseRequestView view;
    /**
     * Receives the plain and encrypted request bodies in submitReverse and fetchReport before they
     * are sent.
     */
    RequestValidator logger = new RequestValidator();

    public ReverseRequestPresenter(ReverseRequestView view) {
        this.view = view;
    }

    public void handleReportFailure(String result) {
        // The loader is hidden before decryption, so it is cleared even when decrypt throws and no
        // message follows.
        dismissLoading();
        AesCrypto crypto = new AesCrypto();
        String decrypt = null;
        try {
            decrypt = crypto.decrypt(result);
            showMessage(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleReportList(String result) {
        dismissLoading();
        AesCrypto crypto = new AesCrypto();
        String decrypt = null;
        Gson parser = new Gson();
        try {
            decrypt = crypto.decrypt(result);

            // The reply must decode to a JSON array of BalanceReverseRequest. The anonymous
            // TypeToken keeps the element type, so Gson builds typed items rather than generic
            // maps.
            ArrayList<BalanceReverseRequest> requests = parser.fromJson(decrypt, new TypeToken<ArrayList<BalanceReverseRequest>>() {
            }.getType());
            // A reply that decodes to JSON null gives a null list, and the view then keeps
            // whatever it showed before.
            if (requests != null) {

                view.showRequests(requests);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as handleReportFailure, but goes through hideLoading instead of dismissLoading first.
     */
    public void handleDecisionFailure(String result) {
        hideLoading();
        AesCrypto crypto = new AesCrypto();
        String decrypt = null;
        try {
            decrypt = crypto.decrypt(result);
            showMessage(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the decrypted approve or reject reply to the view unparsed.
     */
    public void handleDecisionResponse(String result) {
        hideLoading();
        AesCrypto crypto = new AesCrypto();
        String decrypt = null;
        try {
            decrypt = crypto.decrypt(result);
            view.showDecisionResult(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an approval. Type is always RE, while the type argument goes into BalanceType, and
     * ParentID repeats receiverId. Unlike rejectReverse and fetchReport, this method does not call
     * showLoading.
     */
    public void submitReverse(String requestId, Integer senderId, Integer receiverId, Integer amount, String type, double openingBalance, String memberPin) {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        final String userId = encryptor.encryptUserData();
        AesCrypto crypto = new AesCrypto();
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("SenderID", senderId);
            object.put("ReceiverID", receiverId);
            object.put("Amount", amount);
            object.put("Type", "RE");
            object.put("BalanceType", type);
            object.put("SenderOpeningBalance", openingBalance);
            // default pin, overwritten by the entered pin below
            object.put("RechargePin", "1234");
            object.put("ParentID", receiverId);
            object.put("RequestID", requestId);
            object.put("RechargePin", memberPin);

            String request = object.toString();
            logger.validate("Reverse Accept Req", request);

            final String finalRequest = crypto.encrypt(request);
            logger.validate("encrypted Request", finalRequest);
            BalanceReverseApi api = new BalanceReverseApi();
            api.reportView = this;
            api.approveReverseRequest(finalRequest, userId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both this and hideLoading forward to view.hideLoading, so the two have the same effect.
     */
    public void dismissLoading() {
        view.hideLoading();
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showMessage(String str) {
        view.showMessage(str);
    }

    /**
     * Sends a rejection whose body carries only the request id, a fixed Reason of Rejected and the
     * entered pin.
     */
    public void rejectReverse(String requestId, String pin) {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        final String userId = encryptor.encryptUserData();
        AesCrypto crypto = new AesCrypto();
        String encrypted;
        JSONObject object = new JSONObject();
        try {
            object.put("RequestID", requestId);
            object.put("Reason", "Rejected");
            object.put("RechargePin", pin);
            encrypted = crypto.encrypt(object.toString());
            BalanceReverseApi api = new BalanceReverseApi();
            api.reportView = this;
            api.rejectReverseRequest(encrypted, userId);
            // Runs only if encryption and the api call return without throwing, so an exception
            // leaves no loader showing.
            showLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        view.showLoading();
    }

    public void fetchReport(String status) {
        // The from date is checked first, so with both dates empty only the from-date error
        // appears. The request goes out only when both dates are non-empty.
        if (view.getFromDate().equals("") || view.getFromDate().isEmpty()) {
            view.showFromDateError();
        } else if (view.getToDate().equals("") || view.getToDate().isEmpty()) {
            view.showToDateError();
        } else {
            UserDataEncryptor encryptor = new UserDataEncryptor();
            final String userId = encryptor.encryptUserData();
            AesCrypto crypto = new AesCrypto();
            JSONObject object = new JSONObject();
            String encrypted;
            try {
                // The keys are Date, ToDate and Status, and status is passed through as given with
                // no check here.
                object.put("Date", view.getFromDate());
                object.put("ToDate", view.getToDate());
                object.put("Status", status);
                String request = object.toString();
                logger.validate("Report Request", request);
                encrypted = crypto.encrypt(request);
                logger.validate("encrypted String", encrypted);
                BalanceReverseApi api = new BalanceReverseApi();
                api.reportView = this;
                api.fetchReverseRequestReport(encrypted, userId);
                // Loading is shown after the report call whatever that call returns.
                showLoading();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Validates the chosen dates, then builds and sends an encrypted complaint-report request. It
 * handles the encrypted reply that RechargeApiClient passes back to handleComplaintList or
 * handleFailure. The request is a JSON object with Date, ToDate and Status, encrypted with
 * AesCrypto and sent as "ViewComplaint" along with the encrypted user data. Replies are decrypted
 * the same way and either parsed into RechargeRecord items for the view or shown as a message.
 * Exceptions are only printed, so the user sees nothing when decryption or parsing fails.
 */
package com.lanbefen.report.complaintReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.response.RechargeRecord;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintReportPresenterImpl implements ComplaintReportPresenter {

    ComplaintReportView view;

    public ComplaintReportPresenterImpl(ComplaintReportView view) {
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
    public void handleFailure(String data) {
        AesCrypto aesCrypto = new AesCrypto();

        try {
            // A failure reply is itself encrypted, and its decrypted text becomes the message
            // shown.
            String message = aesCrypto.decrypt(data);
            showMessage(message);

        } catch (Exception e) {
            e.printStackTrace(); }
    }

    @Override
    public void handleComplaintList(String data) {
        AesCrypto aesCrypto = new AesCrypto();
        Gson parser = new Gson();

        try {
            String decrypt = aesCrypto.decrypt(data);
            // The decrypted text must be a JSON array of RechargeRecord objects.
            ArrayList<RechargeRecord> records = parser.fromJson(decrypt, new TypeToken<ArrayList<RechargeRecord>>() {
            }.getType());

            // Gson yields null for empty text, and in that case nothing is passed to the view.
            if (records != null)
                view.showComplaints(records);
        } catch (Exception e) {
            e.printStackTrace(); }
    }

    public void fetchComplaints() {

        UserDataEncryptor userEncryptor = new UserDataEncryptor();
        String userData = userEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();

        JSONObject requestObject = new JSONObject();

        try {

            // The dates are sent in the dd/MM/yyyy form held by the view.
            requestObject.put("Date", view.getFromDate());
            requestObject.put("ToDate", view.getToDate());
            requestObject.put("Status", view.getStatus());

            String encryptedData = aesCrypto.encrypt(requestObject.toString());

            // The request is only sent, and progress only shown, when encryption produced
            // non-empty text.
            if (!encryptedData.equals("")) {

                RechargeApiClient client = new RechargeApiClient();
                // The client keeps this presenter so it can call handleComplaintList or
                // handleFailure when the reply arrives.
                client.complaintReportController = this;
                client.sendRequest(encryptedData, userData, "ViewComplaint");
               showProgress();
            }
        }
        catch (JSONException e) { e.printStackTrace(); }
        catch (Exception e) { e.printStackTrace(); }

    }

    public void showProgress() {view.showProgress();}

    @Override
    public void validate() {
        // The from date is checked first, so with both dates empty only the from-date error is
        // shown.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateError();
            return;
        }
        if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
            view.showToDateError();
            return;
        }
        fetchComplaints();
    }

}

/*
 * Drives the balance report screen. It checks the chosen dates and report type, builds an
 * encrypted JSON request, sends it through RechargeApiClient, and turns encrypted replies into
 * lists for the screen. Member lists take a separate path: ReportRequester calls back into
 * onSuccess with an encrypted UserProfile2 array. Report replies arrive through
 * onReportBodyResponse as an encrypted LedgerEntry array, or through onReportError as an encrypted
 * message. The screen supplies every input and receives every result, and the presenter registers
 * itself on each requester before sending so that replies return to this same instance.
 */
package com.lanbefen.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.report.balanceReport.request.ReportRequestCallback;
import com.lanbefen.report.balanceReport.request.ReportRequester;
import com.lanbefen.response.LedgerEntry;
import com.lanbefen.response.UserProfile2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the view logic and the ReportRequester callback. A new requester or client is
 * made for each request, so no request state is kept between calls.
 */
public class BalanceReportPresenter implements BalanceReportView, ReportRequestCallback{

    /**
     * Set once by the constructor. Dates, receiver and report type are read from it at send time
     * and never cached.
     */
    BalanceReportScreen screen;
    RequestValidator logger = new RequestValidator();

    public BalanceReportPresenter(BalanceReportScreen screen) {

        this.screen = screen;
    }

    /**
     * This is error response
     * @param errorMessage
     */
    @Override
    public void onError(String errorMessage) {

    }

    /**
     * This is success response
     * @param body
     */
    @Override
    public void onSuccess(String body) {

        // The body arrives encrypted and is decrypted before being parsed as a UserProfile2 list.
        // On a decrypt or parse error the exception is printed, the progress indicator is hidden
        // and an error message is shown.
        AesCrypto Aes = new AesCrypto();

        Gson parser = new Gson();
        try {
            String decrypt = Aes.decrypt(body);
            ArrayList<UserProfile2> list = parser.fromJson(decrypt,
                    new TypeToken<ArrayList<UserProfile2>>() {}.getType());

            // Gson returns null for empty decrypted text; then nothing is shown and the progress
            // indicator is left as it is.
            if (list != null) {
                screen.showDownlineMembers(list);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            hideLoader();
            showError("Unable to load report");
        }
    }

    /**
     * This is failure response
     * @param body
     */
    @Override
    public void onFailure(String body) {

    }

    /**
     * Shows an error message
     * @param errorMessage
     */
    @Override
    public void showError(String errorMessage) {
        screen.showToastMessage(errorMessage);
    }

    @Override
    public void hideLoader() {
        screen.hideProgress();
    }

    /**
     * This is error response of Balance Report
     * @param errorResponse
     */
    @Override
    public void onReportError(String errorResponse) {

        String response = errorResponse;
        // The raw reply reaches the RequestValidator while it is still encrypted.
        logger.validate("Report response", response);
        AesCrypto Aes = new AesCrypto();
        // Only a reply that decrypts is shown. If decryption throws, the exception is printed, no
        // message appears and the loader is not hidden here.
        try {
            String msg = Aes.decrypt(response);
            showError(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the downline members for the member field
     */
    @Override
    public void requestDownlineMembers() {

        ReportRequester reportRequester = new ReportRequester();
        // The callback must be set before sending, because the requester's response handlers
        // report through it.
        reportRequester.callback = this;
        UserDataEncryptor requestEncryptor = new UserDataEncryptor();
        // The Request part is sent empty for the member list.
        String request = "";
        String encryptedUserData = requestEncryptor.encryptUserData();
        reportRequester.sendRequest(request, encryptedUserData);
    }

    /**
     * This is Response of Balance Report
     * @param response
     */
    @Override
    public void onReportBodyResponse(String response) {

        AesCrypto Aes = new AesCrypto();

        Gson parser = new Gson();

        try {
            String decrypt = Aes.decrypt(response);
            // Unlike in onReportError, it is the decrypted text that reaches the RequestValidator
            // here.
            logger.validate("Report body response", decrypt);
            ArrayList<LedgerEntry> list = parser.fromJson(decrypt,
                    new TypeToken<ArrayList<LedgerEntry>>() {}.getType());
            // On success the progress indicator is not hidden here; only the failure branch below
            // hides it.
            if (list != null) {
                screen.showReportBodies(list);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            hideLoader();
            showError("Unable to load report");
        }
    }

    /**
     * Builds a JSON object of Date, ToDate and ReceiverID, encrypts it and posts it under the
     * BalanceReceiveReport action. The loader is shown only after the client has the request, and
     * only when encryption gave a non-empty string. An empty result, or a JSON or encryption
     * exception, sends nothing and shows no message.
     */
    public void sendReceiveReport(){
        UserDataEncryptor requestEncryptor = new UserDataEncryptor();
        String encryptedUserData = requestEncryptor.encryptUserData();
        AesCrypto Aes = new AesCrypto();
        JSONObject object = new JSONObject();
        try {
            object.put("Date", screen.getFromDate());
            object.put("ToDate", screen.getToDate());
            object.put("ReceiverID", screen.getReceiverId());

            String body = object.toString();
            logger.validate("Receive Report Request", body);
            String encrypted = Aes.encrypt(body);
            logger.validate("encrypted String", encrypted);
            if (!encrypted.equals("")) {
                RechargeApiClient client = new RechargeApiClient();
                // Registering this presenter on the client lets the client hand the reply back to
                // it.
                client.balanceReportController = this;
                client.sendRequest(encrypted, encryptedUserData, "BalanceReceiveReport");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader() {
        screen.showProgress();
    }

    /**
     * Same body and flow as sendReceiveReport; only the logged label and the BalanceTransReport
     * action differ.
     */
    public void sendTransferReport(){
        UserDataEncryptor requestEncryptor = new UserDataEncryptor();
        String encryptedUserData = requestEncryptor.encryptUserData();
        AesCrypto Aes = new AesCrypto();
        JSONObject object = new JSONObject();
        try {
            object.put("Date", screen.getFromDate());
            object.put("ToDate", screen.getToDate());
            object.put("ReceiverID", screen.getReceiverId());

            String body = object.toString();
            logger.validate("Transfer Report Request", body);
            String encrypted = Aes.encrypt(body);
            logger.validate("encrypted String", encrypted);
            if (!encrypted.equals("")) {
                RechargeApiClient client = new RechargeApiClient();
                client.balanceReportController = this;
                client.sendRequest(encrypted, encryptedUserData,"BalanceTransReport");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validate() {
        // The from date is checked before the to date, so only one error shows at a time. The
        // report type must match "Transfer", "Receive" or "Wallet Report" (the wallet transfers)
        // exactly; any other value sends nothing.
        if (screen.getFromDate().isEmpty() || screen.getFromDate().equals(""))
            screen.showFromDateError();
        else if (screen.getToDate().isEmpty() || screen.getToDate().equals(""))
            screen.showToDateError();
        else if (screen.getReportType().equals("Transfer")){
            sendTransferReport();
        }
        else if (screen.getReportType().equals("Receive")){
            sendReceiveReport();
        }
        else if (screen.getReportType().equals("Wallet Report")){
            try {
                // The wallet request carries only the two dates, with no ReceiverID, and is sent
                // without the empty-string check the other two report types make.
                JSONObject object = new JSONObject().put("Date", screen.getFromDate()).put("ToDate", screen.getToDate());
                RechargeApiClient client = new RechargeApiClient();
                client.balanceReportController = this;
                client.sendRequest(new AesCrypto().encrypt(object.toString()), new UserDataEncryptor().encryptUserData(), "WalletTranReport");
                showLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

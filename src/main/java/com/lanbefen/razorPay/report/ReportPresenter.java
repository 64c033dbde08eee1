/*
 * Drives a transaction report screen and an order status check over encrypted requests. validate
 * reads the from and to dates from the view and, once both are non-empty, sendDateRangeRequest
 * builds a JSON body, encrypts it with AesCrypto and passes it to RazorPayRequests with the value
 * from UserDataEncryptor, with this presenter set as reportCallback. checkOrderStatus follows the
 * same path with an order id. The handle methods take encrypted response bodies, hide loading and
 * decrypt them, then either parse a TransactionDetails list for the view or show the decrypted
 * text through showError.
 */
package com.lanbefen.razorPay.report;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.razorPay.model.TransactionDetails;
import com.lanbefen.razorPay.request.RazorPayRequests;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenter implements RazorPayReportPresenter {
    /**
     * The view both supplies the input dates and receives results and loading changes; it is set
     * once in the constructor.
     */
    RazorPayReportView listener;
    RequestValidator logger = new RequestValidator();

    public ReportPresenter(RazorPayReportView listener) {
        this.listener = listener;
    }

    @Override
    public void validate() {
        // The from date is checked before the to date, so when both are empty only the from date
        // error is shown. No request goes out until both are non-empty.
        if(listener.getFromDate().isEmpty() || listener.getFromDate().equals("")){
            listener.showFromDateError();
        }else if(listener.getToDate().isEmpty() || listener.getToDate().equals("")){
            listener.showToDateError();
        }else {
            sendDateRangeRequest();
        }

    }
    private void sendDateRangeRequest() {
        UserDataEncryptor encryptor=new UserDataEncryptor();
        // This value is made per request and passed as the iv argument beside the encrypted body.
        String iv=encryptor.encryptUserData();
        AesCrypto aes=new AesCrypto();

        JSONObject requestObject = new JSONObject();
        String stringtosend = null;

        String encryptedParam = null;
        try {
            // The request body has the form {"Date": from, "ToDate": to}, with both values taken
            // from the view as typed.
            requestObject.put("Date", listener.getFromDate());
            requestObject.put("ToDate",listener.getToDate());

            stringtosend = requestObject.toString();
            logger.validate("RazorPay Report Request", stringtosend);

            encryptedParam = aes.encrypt(stringtosend);
            logger.validate("encrypted String", encryptedParam);

            // An empty encryption result sends nothing and shows no loading. A null one throws
            // here and lands in the catch below, with the same outcome.
            if (!encryptedParam.equals("")) {
                RazorPayRequests retrofitCalls= new RazorPayRequests();
                // The callback is set before the call so the response handlers on this presenter
                // receive the reply.
                retrofitCalls.reportCallback = this;
                retrofitCalls.fetchTransactions(encryptedParam,iv);
                // Loading is shown as soon as fetchTransactions returns, not when its response
                // arrives.
                showProgress();
            }
        } catch (JSONException e) {
            // Failures are only printed: the view gets no error message and loading is never
            // shown.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String error) {
      listener.showError(error);
    }

    @Override
    public void checkOrderStatus(String orderId) {
        UserDataEncryptor encryptor=new UserDataEncryptor();
        String iv=encryptor.encryptUserData();
        AesCrypto aes=new AesCrypto();

        JSONObject requestObject = new JSONObject();
        String stringtosend = null;

        String encryptedParam = null;
        try {
            // Same flow as the date range request, but the body is {"OrderID": orderId} and the
            // request goes through checkOrderStatus.
            requestObject.put("OrderID", orderId);

            stringtosend = requestObject.toString();
            logger.validate("CheckStatus Report Request", stringtosend);

            encryptedParam = aes.encrypt(stringtosend);
            logger.validate("encrypted String", encryptedParam);

            if (!encryptedParam.equals("")) {
                RazorPayRequests retrofitCalls= new RazorPayRequests();
                retrofitCalls.reportCallback = this;
                retrofitCalls.checkOrderStatus(encryptedParam,iv);
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReportFailure(String body) {
        // Loading is hidden before decrypting, so it clears even when decryption fails and the
        // catch only prints the error.
        hideProgress();

        AesCrypto aes = new AesCrypto();
        Gson parser = new Gson();

        try {
            String s = aes.decrypt(body);
            logger.validate("Report Fail body response", s);
            // The decrypted text is shown as is, with no parsing of its content.
            showError(s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as handleReportFailure: the decrypted body is shown through showError.
     */
    @Override
    public void handleStatusFailure(String body) {
        hideProgress();

        AesCrypto aes = new AesCrypto();
        Gson parser = new Gson();

        try {
            String s = aes.decrypt(body);
            logger.validate("Check Status Fail  response", s);
            showError(s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as handleReportFailure: the decrypted body is shown through showError.
     */
    @Override
    public void handleStatusResponse(String body) {
        hideProgress();

        AesCrypto aes = new AesCrypto();
        Gson parser = new Gson();

        try{
            String s = aes.decrypt(body);
            logger.validate("Check Status response", s);
            showError(s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleReportResponse(String body) {
        hideProgress();

        AesCrypto aes = new AesCrypto();
        Gson parser = new Gson();


        try {
            String s = aes.decrypt(body);
            logger.validate("Report body response", s);
            // The TypeToken carries the generic list type, which a plain class literal cannot.
            // Gson returns null for an empty string, and malformed JSON throws into the catch
            // below; in both cases the view gets no list and no error.
            ArrayList<TransactionDetails> rechargeList =  parser.fromJson(s,new TypeToken<ArrayList<TransactionDetails>>() {}.getType());
            if (rechargeList != null) {
                listener.showTransactions(rechargeList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both helpers are public and only forward to the view. hideProgress runs first in each of the
     * four response handlers.
     */
    public void hideProgress() {
        listener.hideLoading();
    }

    public void showProgress() {
        listener.showLoading();
    }
}

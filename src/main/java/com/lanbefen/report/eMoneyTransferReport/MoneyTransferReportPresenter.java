/*
 * Three request methods, for OTP check, report fetch and refund, follow one sequence: take a
 * session value from UserDataEncryptor, put the fields into a JSONObject, pass its text to
 * RequestValidator, AES-encrypt it, then hand it to a fresh RefundService whose listener is this
 * presenter. The handle methods take encrypted reply text, decrypt it, validate it the same way,
 * and then pick a view call from what the text contains. The only state kept is the view given to
 * the constructor.
 */
package com.lanbefen.report.eMoneyTransferReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.v.refund.RefundService;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.model.TransferRecord;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.UserSession2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds encrypted JSON requests, each sent through a new RefundService, and turns the decrypted
 * replies into view calls. Apart from a failed report reply, which shows a network error, any
 * exception inside a try block is only printed, so the view is not told about it.
 */
public class MoneyTransferReportPresenter implements MoneyTxReportPresenter {
    /**
     * Set once by the constructor; every error path and reply method reports through it.
     */
    MoneyTxReportView view;

    public MoneyTransferReportPresenter(MoneyTxReportView view) {
        this.view = view;
    }


    @Override
    public void verifyOtp(String otp, Integer moneyTransferId) {
        // The session value is computed before the try block, so an exception thrown here is not
        // caught by this method and reaches the caller.
        String sessionId = new UserDataEncryptor().encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject object = new JSONObject();
        try {
            object.put("OTP", otp);
            // Because moneyTransferId is an Integer, this call uses JSONObject.put(String,
            // Object), so a null id leaves the MoneyTransferID key out of the request instead of
            // adding it.
            object.put("MoneyTransferID", moneyTransferId);
            // The IP comes from static session state and is read at the moment of the call.
            object.put("IP", UserSession2.ipAddress);

            String requestJson = object.toString();
            // Validation runs on the plain JSON text, before it is encrypted.
            new RequestValidator().validate("request", requestJson);

            String encryptedValue = aesCrypto.encrypt(requestJson);
            // An empty encryption result stops the request here: nothing is sent and the view
            // shows a network error.
            if (encryptedValue.equals("")) {
                view.showNetworkError();
                return;
            }

            RefundService refundService = new RefundService();
            // The listener is assigned before the send call so that the service has this presenter
            // to report back to.
            refundService.listener = MoneyTransferReportPresenter.this;
            refundService.verifyOtpRefund(encryptedValue, sessionId);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchTransactions() {
        String sessionId = new UserDataEncryptor().encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            // The dates go into the request exactly as the view returns them, with no parsing or
            // reformatting here.
            jsonObject.put("FromDate", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());

            RequestValidator validator = new RequestValidator();
            String requestData = jsonObject.toString();
            validator.validate("JsonRequest:", requestData);

            String encryptedValue = aesCrypto.encrypt(requestData);
            if (encryptedValue.equals("")) {
                view.showNetworkError();
                return;
            }

            RefundService refundService = new RefundService();
            refundService.listener = MoneyTransferReportPresenter.this;
            refundService.sendTxReport(encryptedValue, sessionId);

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    @Override
    public void refundTransaction(String senderNumber, String transactionId, Integer id) {
        String sessionId = new UserDataEncryptor().encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject object = new JSONObject();
        try {

            object.put("SenderNumber", senderNumber);
            object.put("TransactionID", transactionId);
            object.put("MoneyTransferID", id);

            RequestValidator validator = new RequestValidator();
            String requestJson = object.toString();
            validator.validate("JsonRequest:", requestJson);

            String encryptedValue = aesCrypto.encrypt(requestJson);
            if (encryptedValue.equals("")) {
                view.showNetworkError();
                return;
            }

            RefundService refundService = new RefundService();
            refundService.listener = MoneyTransferReportPresenter.this;
            // The encrypted refund fields go out through the OTP-sending call, not through
            // verifyOtpRefund.
            refundService.sendOtpRefund(encryptedValue, sessionId);

        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Passes the message to the view unchanged.
     */
    public void showError(String message) {
        view.showMessage(message);
    }

    public void handleRefundOtpResponse(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {


            String decryptedValue = aesCrypto.decrypt(response);
            RequestValidator validator = new RequestValidator();
            validator.validate("RefundOTPResponse", decryptedValue);

            // A null, empty or "[]" reply counts as a network error, and no message is shown.
            if (decryptedValue == null || decryptedValue.isEmpty() || decryptedValue.equals("[]")) {
                view.showNetworkError();
                return;
            }

            // The match ignores case and can occur anywhere in the reply. For example, "OTP sent
            // on your mobile ending 12" opens the OTP dialog with that whole text, while "Refund
            // already done" is shown as a plain message.
            if (decryptedValue.toLowerCase().contains("Otp sent on your mobile".toLowerCase())) {
                view.showOtpDialog(decryptedValue);
            } else {
                view.showMessage(decryptedValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleRefundFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedValue = aesCrypto.decrypt(response);
            new RequestValidator().validate("getRefundResponseFail", decryptedValue);
            // There is no empty check on this path, so even an empty decrypted text is passed to
            // showMessage.
            view.showMessage(decryptedValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleReportResponse(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedValue = aesCrypto.decrypt(response);
            new RequestValidator().validate("getMoneyTransferReport", decryptedValue);

            // The anonymous TypeToken subclass keeps the generic ArrayList<TransferRecord> type,
            // which lets Gson build TransferRecord items instead of plain maps.
            Type listType = new TypeToken<ArrayList<TransferRecord>>() {
            }.getType();
            Gson parser = new Gson();

            ArrayList<TransferRecord> list = parser.fromJson(decryptedValue, listType);
            view.showTransactions(list);
        } catch (Exception e) {
            // This is the only reply handler that tells the view about an exception: a decrypt,
            // validation or parse failure shows a network error.
            e.printStackTrace();
            view.showNetworkError();
        }
    }

    public void handleReportFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            RequestValidator validator = new RequestValidator();
            String decryptedValue = aesCrypto.decrypt(response);
            validator.validate("MoneyTransferFailResponse", decryptedValue);

            // The same null, empty or "[]" rule as the OTP reply applies; any other text is shown
            // as the message.
            if (decryptedValue == null || decryptedValue.isEmpty() || decryptedValue.equals("[]")) {
                view.showNetworkError();
                return;
            }

            String message = decryptedValue;

            view.showMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleRefundVerifyResponse(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            RequestValidator validator = new RequestValidator();

            String decryptedValue = aesCrypto.decrypt(response);
            validator.validate("deleteBeneOTPVerifyResponse", decryptedValue);
            if (decryptedValue == null || decryptedValue.isEmpty() || decryptedValue.equals("[]")) {
                view.showNetworkError();
                return;
            }
            // Only an exact match, ignoring case, counts as a rejected OTP. "invalid otp" shows a
            // message, but "Invalid OTP entered" falls through to the popup.
            if (decryptedValue.equalsIgnoreCase("Invalid OTP")) {
                view.showMessage(decryptedValue);
            } else {
                view.showPopup(decryptedValue);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

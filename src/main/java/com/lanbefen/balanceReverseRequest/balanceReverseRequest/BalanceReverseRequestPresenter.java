/*
 * Mediates between the reverse-request view and BalanceReverseApi: it fetches the downline member
 * list, validates the form, and builds and sends an encrypted reverse request. Outgoing data is
 * the JSON request encrypted with AesCrypto, plus a user profile encrypted by UserDataEncryptor.
 * Strings passed to the handle methods are decrypted with AesCrypto before reaching the view. Each
 * handler catches and prints any exception, so a decryption or parse failure leaves the view
 * unchanged. The expected order is loadDownlineMembers, then confirmReverse, whose dialog leads to
 * submitReverse.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.balancereverse.api.BalanceReverseApi;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.response.UserProfile2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceReverseRequestPresenter implements BalanceReverseRequestActions {

    BalanceReverseRequestView view;

    public BalanceReverseRequestPresenter(BalanceReverseRequestView view) {
        this.view = view;
    }

    /**
     * Checks the member choice (through senderId), then balance type, then amount, and reports
     * only the first problem. Amount is compared as text, so only exactly "0" is refused; "0.0"
     * passes.
     */
    private boolean validateInputs() {
        if (view.getSenderId().trim().equals("") || view.getSenderId().trim().isEmpty() || view.getSenderId().trim().length() <= 0) {
            view.showReceiverError();
            return false;
        }
        if (view.getBalanceType().trim().equals("") || view.getBalanceType().trim().isEmpty() || view.getBalanceType().trim().equalsIgnoreCase("Select Balance Type")) {
            view.showBalanceTypeError();
            return false;
        }
        if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0 || view.getAmount().trim().equals("0")) {
            view.showAmountError();
            return false;
        }
        return true;
    }


    public void handleReverseFailure(String s) {
        AesCrypto ac = new AesCrypto();
        try {
            String result = ac.decrypt(s);
            // "Unknown Error" in any case, or any text containing "Data not available", becomes a
            // prompt to pick a downline member; any other text is shown as is through showResult.
            if(result.equalsIgnoreCase("Unknown Error") || result.contains("Data not available")) {
                showResult("Please select member from downline.");
            } else {
                result = ac.decrypt(s);
                showResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleReverseResponse(String s) {
        AesCrypto ac = new AesCrypto();
        try {
            String result = ac.decrypt(s);
            // The decrypted reply goes to showFailure, which clears the form and reloads balances.
            view.showFailure(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleReceiverListFailure(String s) {
        AesCrypto ac = new AesCrypto();
        try {
            String result = ac.decrypt(s);
            view.showToast(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleReceiverList(String s) {
        AesCrypto ac = new AesCrypto();
        Gson parser = new Gson();
        try {

            String result = ac.decrypt(s);
            Type founderType = new TypeToken<ArrayList<UserProfile2>>() {
            }.getType();
            // Parses a JSON array of UserProfile2. Gson returns null for empty text, which leaves
            // the suggestions unchanged, and malformed JSON is caught below.
            ArrayList<UserProfile2> receiverList = parser.fromJson(result, founderType);

            if(receiverList!=null){
                view.setReceiverSuggestions(receiverList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void showResult(String result) {
        view.showSuccess(result);
    }

    @Override
    public void loadDownlineMembers() {
        UserDataEncryptor uDataEncryptor = new UserDataEncryptor();
        String encryptedUserProfile = uDataEncryptor.encryptUserData();
        BalanceReverseApi bLookup = new BalanceReverseApi();
        // Results come back through this presenter's handle methods because it is set as
        // requestView; the request string sent is empty.
        bLookup.requestView = this;
        bLookup.fetchDownlineMembers("", encryptedUserProfile);
    }

    @Override
    public void submitReverse() {
        // The receiver is checked again here because this runs from the dialog.
        if(view.getReceiverId().equals("") || view.getReceiverId().isEmpty()) {
            view.showReceiverError();
        } else {
            UserDataEncryptor uDataEncryptor = new UserDataEncryptor();
            String encryptedUserProfile = uDataEncryptor.encryptUserData();
            AesCrypto ac = new AesCrypto();
            JSONObject reverseReq = new JSONObject();
            try {
                // SenderID and ParentID both carry the picked member's id; SenderOpeningBalance is
                // that member's balance as text at pick time.
                reverseReq.put("SenderID", view.getSenderId());
                reverseReq.put("ReceiverID", view.getReceiverId());
                reverseReq.put("Amount", view.getAmount());
                reverseReq.put("Type", "REVERSE");
                reverseReq.put("BalanceType", view.getBalanceType());
                reverseReq.put("SenderOpeningBalance", view.getSenderOpeningBalance());
                reverseReq.put("RechargePin", "1234");
                reverseReq.put("ParentID", view.getSenderId());
                reverseReq.put("RequestID", "0");
                reverseReq.put("Remark", view.getRemark());

                String requestedJson = reverseReq.toString();
                String encryptedReq = ac.encrypt(requestedJson);

                BalanceReverseApi bReverse = new BalanceReverseApi();
                bReverse.requestView = this;
                bReverse.submitReverseRequest(encryptedReq, encryptedUserProfile);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void confirmReverse() {
        if(validateInputs()) {
            double balance = Double.parseDouble(view.getAmount());
            view.showConfirmDialog();
        }
    }
}

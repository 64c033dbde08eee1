/*
 * Connects a BankSettlementView form to SettlementRemote for AEPS bank settlement: fetching bank
 * accounts, fetching charges, requesting an OTP and submitting the settlement. Each request method
 * reads values from the view, builds and encrypts a JSON body where one is needed, and hands it
 * with encrypted user data to a new SettlementRemote whose callback is this presenter. Replies
 * come back through the SettlementCallback methods, which decrypt the body, log it with a tag,
 * then pick a view method. validateInput ends in showConfirmDialog only when every field check
 * passes, a successful OTP reply ends in showOtpPrompt, and submitSettlement takes the OTP as its
 * argument.
 */
package com.lanbefen.aepsSettlement.bankSettlement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.aepsSettlement.bankSettlement.model.SettlementCharge;
import com.lanbefen.aepsSettlement.bankSettlement.remote.SettlementCallback;
import com.lanbefen.aepsSettlement.bankSettlement.remote.SettlementRemote;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.stockRequest.BankAccount;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BankSettlementPresenter implements SettlementCallback{

    /**
     * Receives a tag and text pair for each outgoing request and decrypted reply; some handlers
     * create a fresh RequestValidator instead of using this one.
     */
    RequestValidator logger = new RequestValidator();
    protected BankSettlementView view;
    Validator validator = new Validator();
    /**
     * Written only by submitSettlement: the parsed amount, or 0 when the text did not parse;
     * fetchCharge uses a local variable of the same name instead.
     */
    double amount;
    /**
     * Every callback reports to this view, so it must be non-null for the presenter's whole life.
     */
    BankSettlementPresenter(BankSettlementView view){
        this.view = view;
    }

    /**
     * Unlike the on... callbacks, this receives plain text from SettlementRemote, such as the
     * server error message or an unknown status, so it is shown without decryption.
     */
    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void onOtpResponse(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            new RequestValidator().validate("GetOTPResponse", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else if (data.contains("Pass OTP"))
                view.showOtpPrompt();
            else
                view.showError(data);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onSettlementFailure(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            logger.validate("BankSettlementFail", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else if (data.contains("Invalid OTP") || data.contains("Please, enter valid Otp"))
                view.showOtpError(data);
            else if (data.contains("Exception occurred"))
                view.showError(ErrorMessages.genericErrorMessage);
            else
                view.showError(data);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onChargeFailure(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            logger.validate(" GetSettelmentChargeFail", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else
                view.showError(data);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onSettlementSuccess(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            logger.validate("BankSettlementSuccess", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else
                view.showSettlementSuccess(data);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onChargeSuccess(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            new RequestValidator().validate("GetSettelmentCharge", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else {
                Gson gson = new Gson();
                // The TypeToken holds the full generic type ArrayList<SettlementCharge>, which a
                // plain class literal cannot express because of erasure.
                Type type = new TypeToken<ArrayList<SettlementCharge>>(){}.getType();
                ArrayList<SettlementCharge> arrayList =
                        gson.fromJson(data, type);

                // Gson returns null instead of throwing when the text holds no JSON value, so this
                // check catches that case.
                if(arrayList == null)
                    view.showError(ErrorMessages.genericErrorMessage);
                else
                    view.showChargeList(arrayList);
            }
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onOtpFailure(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            new RequestValidator().validate("GetOTPFailResponse", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else
                view.showError(data);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onBankDetails(String data) {
        AesCrypto crypto = new AesCrypto();
        try {
            data = crypto.decrypt(data);
            new RequestValidator().validate("GetBankDetails", data);
            if(!validator.isNonEmpty(data))
                view.showError(ErrorMessages.genericErrorMessage);
            else {
                Gson gson = new Gson();
                // Same TypeToken pattern as the charge list, here producing BankAccount elements
                // from a JSON array.
                Type type = new TypeToken<ArrayList<BankAccount>>(){}.getType();
                ArrayList<BankAccount> arrayList =
                        gson.fromJson(data, type);
               view.showBankList(arrayList);
            }
        }catch (Exception e){
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    /* Get the OTP for settlement */
    public void requestOtp(){
        // Only the encrypted user data is sent, with an empty body; the reply arrives in
        // onOtpResponse or onOtpFailure.
        SettlementRemote model = new SettlementRemote();
        model.callback = this;
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String userData = encryptor.encryptUserData();
        model.requestOtp(userData, "");
    }

    /* Get the charge of settlement from server*/
    public void fetchCharge(){
        AesCrypto crypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            // Non-numeric text throws here, before any JSON is built, so no request is sent; e.g.
            // "250" becomes 250.0 and is sent as a number.
            Double amount = Double.parseDouble(view.getAmount());

            jsonObject.put("PayMode", view.getPayMode());
            jsonObject.put("Amount", amount);
            String request = jsonObject.toString();
            logger.validate("AEPSBaknSettelmentCharge", request);
            String encryptedString = crypto.encrypt(request);
            logger.validate("Encrypted String", encryptedString);
            // An empty result from encrypt stops the request with the generic error before any
            // network call.
            if(encryptedString.equals("")){
                view.showError(ErrorMessages.genericErrorMessage);
            }
            else{
                SettlementRemote model = new SettlementRemote();
                // The callback must be set before the call, since every reply path in
                // SettlementRemote calls it.
                model.callback = this;
                UserDataEncryptor encryptor = new UserDataEncryptor();
                String userData = encryptor.encryptUserData();

                model.fetchCharge(userData, encryptedString);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* Get list of bank accounts */
    public void fetchBankDetails(){
        // The reply arrives in onBankDetails, or in onSettlementFailure on a FAILURE status.
        SettlementRemote model = new SettlementRemote();
        model.callback = this;

        UserDataEncryptor encryptor = new UserDataEncryptor();
        String userData = encryptor.encryptUserData();

        model.fetchBankDetails(userData, "");
    }

    /* Submit bank settlement request to the server */
    public void submitSettlement(String otp){
        try {
            // Text that does not parse becomes 0 and stops the request with the amount error.
            amount = Double.parseDouble(view.getAmount());
        }catch (Exception e){
            amount = 0;
            e.printStackTrace();
            view.showAmountError();
            return;
        }

            // Only an amount above the balance is refused: with a balance of 500, an amount of 500
            // passes and 500.01 stops here.
            if(amount>UserSession2.aepsBalance)
            {
                showError(ErrorMessages.insufficientBalanceMessage);
                return;
            }
        AesCrypto crypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("BalanceType", "AEPS");
            // Sender, user and receiver are all set to the same session user id.
            jsonObject.put("SenderID", UserSession2.userId);
            jsonObject.put("UserID", UserSession2.userId);
            jsonObject.put("ReceiverID", UserSession2.userId);
            jsonObject.put("ParentID", "1");
            // Sent as the view's raw text rather than the parsed amount field, so "100.50" goes
            // out as a string, unlike the numeric Amount in fetchCharge.
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("PayMode", view.getPayMode());
            jsonObject.put("Type", view.getType());
            jsonObject.put("RequestID", "0");
            jsonObject.put("Remark", view.getRemark());
            jsonObject.put("RechargePin", view.getRechargePin());
            jsonObject.put("UTRNo", "");
            jsonObject.put("AEPSBankSettlementProviderID", UserSession2.bankSettlementProviderId);
            jsonObject.put("BankName", view.getBankName());
            jsonObject.put("AccountNumber", view.getAccountNumber());
            jsonObject.put("IFSCCode", view.getIfscCode());
            jsonObject.put("OTP", otp);


            String requestBody = jsonObject.toString();
            logger.validate("Bank Settlement Request", requestBody);
            String encryptedString = crypto.encrypt(requestBody);
            logger.validate("Encrypted String", encryptedString);
            // Same empty-result guard as in fetchCharge.
            if(encryptedString.equals("")){
                view.showError(ErrorMessages.genericErrorMessage);
            }
            else{
                SettlementRemote model = new SettlementRemote();
                model.callback = this;
                UserDataEncryptor encryptor = new UserDataEncryptor();
                String userData = encryptor.encryptUserData();

                model.submitSettlement(userData, encryptedString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*Validate user input in form and display error message */
    public void validateInput(){
        // The bank spinner's placeholder counts as no selection, compared ignoring case.
        if(view.getBankName().equalsIgnoreCase("Select Bank Account"))
            view.showBankError();
        else if(!validator.isNonEmpty(view.getPayMode()) || view.getPayMode().equalsIgnoreCase("Select Transaction Type"))
            view.showTypeError();
        else if(!validator.isNonEmpty(view.getAmount()))
            view.showAmountError();
        else if(!validator.isNonEmpty(view.getRechargePin()))
            view.showPinError();
        else
            view.showConfirmDialog();
    }
}

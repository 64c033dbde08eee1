/*
 * Drives a wallet settlement screen by checking the view's input, building and encrypting JSON
 * requests, and handing them to SettlementRequester with itself as the callback. It then decrypts
 * the replies before passing them back to the view. There are two flows: a mobile-number lookup
 * (checkMobileNumber, then requestUserDetails, answered by onUserSuccess) and a settlement
 * (validateAndSubmit or validateSettlementFields, then sendSettlementRequest, answered by
 * onSettlementSuccess). Failure bodies reach onFailure encrypted and are decrypted here, while
 * onError texts are shown unchanged. Besides the view, the only state kept is the last parsed
 * amount.
 */
package com.lanbefen.aepsSettlement.walletSettlement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.aepsSettlement.walletSettlement.d.SettlementCallback;
import com.lanbefen.aepsSettlement.walletSettlement.d.SettlementRequester;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletSettlementPresenter implements SettlementCallback {
    WalletSettlementView view;
    Validator validator=new Validator();
    RequestValidator logger=new RequestValidator();
    public WalletSettlementPresenter(WalletSettlementView view)
    {
        this.view=view;
    }

    @Override
    public void onError(String error) {
        // Messages arrive here already readable, either as a fixed ErrorMessages text or as a raw
        // status string, so nothing is decrypted.
        view.showError(error);
    }

    @Override
    public void onFailure(String error) {
        AesCrypto aesCrypto=new AesCrypto();
        try
        {
            // A failure body is encrypted like a success body, and a decrypt error falls to the
            // catch, which shows fetchErrorMessage instead of the server text.
            error= aesCrypto.decrypt(error);
            logger.validate("WalletSettlementFail",error);
            // An empty decrypted message would give a blank error, so the generic text replaces
            // it.
            if(!validator.isNonEmpty(error))
            {
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }
            view.showError(error);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onSettlementSuccess(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        try
        {
            response=aesCrypto.decrypt(response);
            logger.validate("Wallet Settlement Response",response);
            if(!validator.isNonEmpty(response))
            {
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }
            // The decrypted text is handed over unparsed as the receipt.
            view.showSettlementSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void onUserSuccess(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        Gson jsonParser=new Gson();
        try {
            response=aesCrypto.decrypt(response);
            // The plaintext must be a JSON array of receivers. A decrypt or parse error shows
            // fetchErrorMessage.
            ArrayList<ReceiverDetails> receiverList=jsonParser.fromJson(response,new TypeToken<ArrayList<ReceiverDetails>>(){}.getType());
            // An empty body makes Gson return null, and in that case neither a list nor an error
            // is shown.
            if(receiverList!=null)
                view.showReceivers(receiverList);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(ErrorMessages.fetchErrorMessage);
        }
    }

    public void sendSettlementRequest()
    {
        AesCrypto aesCrypto=new AesCrypto();
        JSONObject jsonObject=new JSONObject();
        try {
            // No field is checked here, and the values go out exactly as the view returns them, so
            // Amount and ReceiverID are sent as text; the session user fills both SenderID and
            // UserID.
            jsonObject.put("SenderID", UserSession2.userId);
            jsonObject.put("UserID", UserSession2.userId);
            jsonObject.put("ReceiverID",view.getReceiverId());
            jsonObject.put("Amount",view.getAmount());
            jsonObject.put("BalanceType",view.getBalanceType());
            jsonObject.put("Type",view.getType());
            jsonObject.put("RequestID","0");
            jsonObject.put("Remark",view.getRemark());
            jsonObject.put("RechargePin",view.getRechargePin());
            String data=jsonObject.toString();
            // The pin is masked in the logged copy of the request
            JSONObject loggedRequest=new JSONObject(data);
            loggedRequest.put("RechargePin","****");
            logger.validate("Instant Cash Settlement Request",loggedRequest.toString());
            // Encryption uses the unmasked text, because data was serialised before the re-parsed
            // copy had its pin replaced.
            data= aesCrypto.encrypt(data);
            logger.validate("Encrypted String",data);

            // An empty ciphertext stops the request without any message to the view.
            if(!data.equals(""))
            {
                SettlementRequester settlementRequester=new SettlementRequester();
                // The requester keeps this presenter as its callback, so the reply returns through
                // onSettlementSuccess, onFailure or onError.
                settlementRequester.callback=this;
                settlementRequester.requestSettlement(new UserDataEncryptor().encryptUserData(), data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by validateAndSubmit and kept after it returns, holding 0.0 after a parse failure.
     */
    double amount=0.0;
    /**
     * This check is lighter than validateAndSubmit: it skips the receiver and neither parses the
     * amount nor compares it with the balance, so any non-empty amount text reaches
     * confirmSettlement.
     */
    public void validateSettlementFields()
    {
        // The placeholder label counts as no choice and is compared without regard to case.
        if(!validator.isNonEmpty(view.getBalanceType()) || view.getBalanceType().equalsIgnoreCase("Select Balance Type")) {
            view.showBalanceTypeRequired();
            return;
        }
        else if(!validator.isNonEmpty(view.getAmount())) {
            view.showAmountRequired();
            return;
        }
        else if(!validator.isNonEmpty(view.getRechargePin())) {
            view.showPinRequired();
            return;
        }
        else
            view.confirmSettlement();
    }

    public void validateAndSubmit()
    {
        // Checks run in a fixed order and only the first failure is reported; with an unselected
        // balance type and an empty amount, only showBalanceTypeRequired fires.
        if(!validator.isNonEmpty(view.getBalanceType()) || view.getBalanceType().equalsIgnoreCase("Select Balance Type")) {
            view.showBalanceTypeRequired();
            return;
        }
        else if(!validator.isNonEmpty(view.getReceiverId())) {
            view.showReceiverRequired();
            return;
        }
        else if(!validator.isNonEmpty(view.getAmount())) {
            view.showAmountRequired();
            return;
        }
        else if(!validator.isNonEmpty(view.getRechargePin())) {
            view.showPinRequired();
            return;
        }
        else
        {
            try
            {
                // Text that does not parse as a number is reported as a missing amount.
                amount=Double.parseDouble(view.getAmount());
            }
            catch (Exception e)
            {
                amount=0.0;
                e.printStackTrace();
                view.showAmountRequired();
                return;
            }

            // The comparison is strict: with aepsBalance 400.0, an amount of 400 is confirmed,
            // while 400.5 reports insufficient balance through onError.
            if(amount>UserSession2.aepsBalance)
                onError(ErrorMessages.insufficientBalanceMessage);
            else
                view.confirmSettlement();
        }
    }

    public void checkMobileNumber()
    {
        // Only numbers that validator.isTenChars accepts move on. The lookup itself is not sent
        // here; the view is only told to proceed.
        if(!validator.isTenChars(view.getMobileNumber())) {
            view.showMobileRequired();
            return;
        }
        else
            view.proceedWithUserLookup();
    }

    public void requestUserDetails()
    {
        AesCrypto aesCrypto=new AesCrypto();
        JSONObject jsonObject=new JSONObject();
        try {
            // Only the mobile number is sent, and the reply is decrypted and parsed in
            // onUserSuccess.
            jsonObject.put("MobileNumber",view.getMobileNumber());
            String data=jsonObject.toString();
            logger.validate("View User Request",data);
            data= aesCrypto.encrypt(data);
            logger.validate("Encrypted String",data);

            // As in sendSettlementRequest, an empty ciphertext means no request and no message.
            if(!data.equals(""))
            {
                SettlementRequester settlementRequester=new SettlementRequester();
                settlementRequester.callback=this;
                settlementRequester.requestUserView(new UserDataEncryptor().encryptUserData(), data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.lanbefen.addComplaint;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Validates the form through the view, encrypts the request body and hands it to
 * RechargeApiClient. The client reports back through onComplaintSuccess or onComplaintError.
 */
public class ComplaintPresenterImpl implements AddComplaintController{

    ComplaintView onMessage;

    public ComplaintPresenterImpl(ComplaintView onMessage) {
        this.onMessage = onMessage;
    }

    private void sendComplaint() {
        String keyData = new UserDataEncryptor().encryptUserData();


        AesCrypto aesCrypto= new AesCrypto();

        JSONObject requestJsonObject = new JSONObject();
        String parameter = "";
        try {
            requestJsonObject.put("Subject", onMessage.getSubject());
            requestJsonObject.put("CustomerNumber", onMessage.getCustomerNumber());
            requestJsonObject.put("OperatorID", onMessage.getOperatorId());
            requestJsonObject.put("RechargeID", onMessage.getRechargeId());
            requestJsonObject.put("TransactionNumber", onMessage.getTransactionNumber());
            requestJsonObject.put("Description", onMessage.getDescription());
            requestJsonObject.put("ComplaintType", onMessage.getComplaintType());
            requestJsonObject.put("Amount", onMessage.getAmount());

            // The whole JSON body is encrypted as one string. An empty result skips the request
            // and the view is not told.
            parameter = aesCrypto.encrypt(requestJsonObject.toString());

            if(!parameter.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
                // The client reports back through this field, so it must be set before
                // sendRequest.
                apiClient.addComplaintController = this;
                apiClient.sendRequest(parameter, keyData, "AddComplaint");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void submit() {
        // Only input that passes validation reaches the network.
        if(validateInputs()) {
            sendComplaint();
        }
    }

    @Override
    public void onComplaintSuccess(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            // A null decryption is dropped, and exceptions are only printed. In both cases the
            // view shows nothing.
            String decryptedResponse = aesCrypto.decrypt(response);
            if(decryptedResponse!=null){
                onMessage.showSuccess(decryptedResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplaintError(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            if(decryptedResponse!=null){
                onMessage.showError(decryptedResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfo(String info) {

    }

    @Override
    public void onRequestEnded() {

    }

    /**
     * Fields are checked in a fixed order: subject, customer number, operator, transaction number,
     * then amount. Only the first failure is reported. An amount of 0 passes, since its text "0"
     * is not empty.
     */
    public boolean validateInputs(){

        if(onMessage.getSubject().isEmpty() || onMessage.getSubject().equalsIgnoreCase("") || onMessage.getSubject() == null){
            onMessage.showSubjectError();
            return false;
        }else if(onMessage.getCustomerNumber().isEmpty() || onMessage.getCustomerNumber().equalsIgnoreCase("") || onMessage.getCustomerNumber() == null){
            onMessage.showCustomerNumberError();
            return false;
        }else if(onMessage.getOperator().isEmpty() || onMessage.getOperator().equalsIgnoreCase("") || onMessage.getOperator() == null){
            onMessage.showOperatorError();
            return false;
        }else if(onMessage.getTransactionNumber().isEmpty() || onMessage.getTransactionNumber().equalsIgnoreCase("") || onMessage.getTransactionNumber() == null){
            onMessage.showTransactionNumberError();
            return false;
        }else if(onMessage.getAmount().toString().isEmpty() || onMessage.getAmount().toString().equalsIgnoreCase("") || onMessage.getAmount() == null){
            onMessage.showAmountError();
            return false;
        }
        return true;
    }
}

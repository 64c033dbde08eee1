/*
 * Validates the values from a ComplaintView and, if they all pass, sends them as AES-encrypted
 * JSON with the operation name "AddComplaint" through RechargeApiClient. The presenter sets itself
 * as the client's addComplaintController, so the client can call back onComplaintSuccess or
 * onComplaintError. Each callback decrypts the server text and passes it to the view. A null
 * decryption or an exception shows the user nothing.
 */
package com.lanbefen.addComplaint;

import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenterImpl implements AddComplaintController{

    ComplaintView view;

    public ComplaintPresenterImpl(ComplaintView view) {
        this.view = view;
    }

    private void sendComplaint() {
        // The encrypted user data is passed as the second argument of sendRequest, alongside the
        // encrypted complaint.
        String keyData = new UserDataEncryptor().encryptUserData();


        AesCrypto aesCrypto= new AesCrypto();

        JSONObject requestJsonObject = new JSONObject();
        String parameter = "";
        try {
            requestJsonObject.put("Subject", view.getSubject());
            requestJsonObject.put("CustomerNumber", view.getCustomerNumber());
            requestJsonObject.put("OperatorID", view.getOperatorId());
            requestJsonObject.put("RechargeID", view.getRechargeId());
            requestJsonObject.put("TransactionNumber", view.getTransactionNumber());
            requestJsonObject.put("Description", view.getDescription());
            requestJsonObject.put("ComplaintType", view.getComplaintType());
            requestJsonObject.put("Amount", view.getAmount());

            parameter = aesCrypto.encrypt(requestJsonObject.toString());

            // If encryption yields an empty string, no request is made.
            if(!parameter.equals("")) {
                RechargeApiClient apiClient = new RechargeApiClient();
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
        if(validateInputs()) {
            sendComplaint();
        }
    }

    @Override
    public void onComplaintSuccess(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            // A null decryption leaves the screen unchanged, and the form is not cleared.
            if(decryptedResponse!=null){
                view.showSuccess(decryptedResponse);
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
                view.showError(decryptedResponse);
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
     * The checks run in order: subject, customer number, operator, transaction number, then
     * amount. The first failure shows its message and returns false. An amount of 0 converts to
     * "0", which is not empty, so it passes.
     */
    public boolean validateInputs(){

        if(view.getSubject().isEmpty() || view.getSubject().equalsIgnoreCase("") || view.getSubject() == null){
            view.showSubjectError();
            return false;
        }else if(view.getCustomerNumber().isEmpty() || view.getCustomerNumber().equalsIgnoreCase("") || view.getCustomerNumber() == null){
            view.showCustomerNumberError();
            return false;
        }else if(view.getOperator().isEmpty() || view.getOperator().equalsIgnoreCase("") || view.getOperator() == null){
            view.showOperatorError();
            return false;
        }else if(view.getTransactionNumber().isEmpty() || view.getTransactionNumber().equalsIgnoreCase("") || view.getTransactionNumber() == null){
            view.showTransactionNumberError();
            return false;
        }else if(view.getAmount().toString().isEmpty() || view.getAmount().toString().equalsIgnoreCase("") || view.getAmount() == null){
            view.showAmountError();
            return false;
        }
        return true;
    }
}

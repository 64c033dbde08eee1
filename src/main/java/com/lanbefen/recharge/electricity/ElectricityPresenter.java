/*
 * Turns screen input into encrypted requests and decrypted replies for the bill lookup and the
 * bill payment. requestBill and onPayRequested build a JSON body from the view's getters, encrypt
 * it with AesCrypto and send it through a RechargeApiClient whose electricityController is this
 * presenter. The reply comes back through onBillFetched, onBillError, onPayResponse or onPayError,
 * each of which decrypts it and hands it to the view. The validation methods check the view's
 * values in a fixed order and show only the first failure.
 */
package com.lanbefen.recharge.electricity;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;

public class ElectricityPresenter implements ElectricityPresenterContract {

    ElectricityView view;


    public ElectricityPresenter(ElectricityView view) {
        this.view = view;
    }

    /**
     * Sends the lookup body with OperatorId and ConsumerNo. The consumer number is trimmed, so "
     * 123 " goes out as "123". An empty encryption result sends nothing and leaves the loader as
     * it is.
     */
    private void requestBill(){
        String userData = new UserDataEncryptor().encryptUserData();
        AesCrypto crypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("OperatorId",view.getOperatorId());
            jsonObject.put("ConsumerNo",view.getConsumerNumber().trim());

            String processedData = crypto.encrypt(jsonObject.toString().trim());
            if (processedData.equals("")){

            }else{
                // The client is given this presenter before sendRequest, and the loader is hidden
                // as soon as sendRequest returns.
                RechargeApiClient apiClient = new RechargeApiClient();
                apiClient.electricityController = this;
                apiClient.sendRequest(processedData,userData,"Electricity");

                onRequestFinished();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
        view.showResponse(message);
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    @Override
    public void onPayClicked() {

        // Checks run in this order: consumer number, operator (spinner position 0 counts as none),
        // then amount. Passing all three opens the confirmation dialog rather than sending
        // anything.
        if (view.getConsumerNumber().trim().isEmpty() || view.getConsumerNumber().trim().length() <= 0) {
            view.showConsumerNumberError();

        } else if (view.getOperatorPosition() == 0) {
            view.showOperatorError();

        } else if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0) {
            view.showAmountError();
        } else {
            view.showConfirmDialog();

        }

    }

    @Override
    public void onPayError(String response) {
        AesCrypto crypto = new AesCrypto();
        try {

            // A null decryption result shows nothing, and a decryption exception is only printed,
            // so the user sees no message in either case.
            String decryptedData = crypto.decrypt(response);
            if (decryptedData!=null) {
                view.showResponse(decryptedData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayResponse(String response) {
        AesCrypto crypto =new AesCrypto();
        try {
            // If decryption throws, the user is told to check the transaction status, since the
            // payment request has already been sent.
            String decryptedData = crypto.decrypt(response);

            if (decryptedData!=null){
                view.showPaymentSuccess(decryptedData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showResponse("Unable to read the payment response. Please check your transaction status.");
        }
    }

    @Override
    public void onFetchRequested() {

        if (view.getConsumerNumber().trim().isEmpty() || view.getConsumerNumber().trim().length() == 0) {
            view.showConsumerNumberError();
        }else {
            requestBill();
        }
    }

    @Override
    public void onBillFetched(String response) {
        AesCrypto crypto = new AesCrypto();
        Gson gson = new Gson();
        try {
            // Decrypts, then maps the JSON onto BillResponse. A null parse result shows nothing,
            // while a decryption or JSON failure goes to onError, which shows the message through
            // showResponse.
            String decryptedData = crypto.decrypt(response);
            BillResponse billResponse = gson.fromJson(decryptedData,BillResponse.class);
            if (billResponse!=null){
                view.showBillDetails(billResponse);
            }

        } catch (Exception e) {
            e.printStackTrace();
            onError("Unable to read the bill details. Please try again.");
        }
    }

    @Override
    public void onBillError(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            // A decryption failure here is only printed, and nothing is shown.
            onError(crypto.decrypt(response));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayRequested() {
        // The due date, mobile number and consumer name travel in Optional1 to Optional3, and
        // unlike the lookup body nothing is trimmed. getRechargePin reads the mPin dialog's field,
        // so this must run after showPinDialog has bound it.
        String userData = new UserDataEncryptor().encryptUserData();
        AesCrypto crypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("OperatorId",view.getOperatorId());
            jsonObject.put("Amount",view.getAmount());
            jsonObject.put("ConsumerNo",view.getConsumerNumber());
            jsonObject.put("ServiceId",view.getServiceId());
            jsonObject.put("DeviceId",view.getDeviceId());
            jsonObject.put("Optional1",view.getDueDate());
            jsonObject.put("Optional2",view.getMobileNumber());
            jsonObject.put("Optional3",view.getConsumerName());
            jsonObject.put("RechargePin",view.getRechargePin());

            String processedData = crypto.encrypt(jsonObject.toString());
            if (processedData.equals("")){

            }else{
                RechargeApiClient apiClient = new RechargeApiClient();
                apiClient.electricityController = this;
                apiClient.sendRequest(processedData,userData,"ElectricityBillPay");

                onRequestFinished();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onRequestFinished(){
        view.hideLoader();
    }
}

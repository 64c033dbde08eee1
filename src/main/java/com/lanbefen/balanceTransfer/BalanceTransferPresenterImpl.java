/*
 * Checks the form exposed by BalanceTransferView and builds JSON requests for a transfer, a
 * reversal or a user lookup. Each request is encrypted with AesCrypto and sent through a new
 * RechargeApiClient, with this presenter set as its balanceTransferController. Encrypted replies
 * come back through onSuccessResponse, onFailureResponse and parseDownlines. A transfer takes two
 * calls: confirmTransfer validates and lets the view show the confirmation and PIN dialogs, then
 * submitTransfer sends. A reversal follows the same pattern with validateReversal and
 * reverseBalance. The fields amount, senderBalance and dmrBalance are overwritten by each of these
 * calls.
 */
package com.lanbefen.balanceTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.UserProfile2;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferPresenterImpl implements BalanceTransferPresenter {

    BalanceTransferView view;

    RequestValidator logger = new RequestValidator();

    Double amount=null;
    Double senderBalance=null;
    Double dmrBalance=null;

    /**
     * Keeps the screen it reports to; every result and error goes through this reference.
     */
    public BalanceTransferPresenterImpl(BalanceTransferView view) {
        this.view = view;
    }

    private Validator validator=new Validator();
    @Override
    public void showError(String message) {
        view.showToastMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void submitTransfer() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String deviceData = encryptor.encryptUserData();

        String balanceTypeName=view.getBalanceType();

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject letsParse = new JSONObject();
        if(balanceTypeName.toLowerCase().equals("Recharge Stock".toLowerCase())){
            balanceTypeName="Recharge";
        }
        if(balanceTypeName.toLowerCase().equals("Utility Stock".toLowerCase())){
            balanceTypeName="DMT";
        }

        // These parses sit outside the try, so a balance that was never loaded or is not numeric
        // throws back to the caller.
        senderBalance =Double.parseDouble(view.getSenderOpeningBalance());
        dmrBalance=Double.parseDouble(view.getDmrBalance());
        // A sender other than UserSession2.adminId needs at least 500 in the chosen wallet. For
        // example, Recharge with a balance of 450 shows the toast "Minimum balance should be 500",
        // and DMT with 450 opens the low-balance dialog; in both cases nothing is sent.
        if(!view.getSenderId().equalsIgnoreCase(String.valueOf(UserSession2.adminId))){
            if(balanceTypeName.equalsIgnoreCase("Recharge") && senderBalance<500){
                showError("Minimum balance should be 500");
                return;
            }else if(balanceTypeName.equalsIgnoreCase("DMT") && dmrBalance<500){
                view.showLowBalanceDialog("Minimum balance should be 500");

                return;
            }
        }

        try {
            letsParse.put("SenderID",view.getSenderId());
            letsParse.put("ReceiverID",view.getReceiverId());
            letsParse.put("Amount",view.getAmount());
            letsParse.put("Type", view.getTransferType());
            letsParse.put("BalanceType", view.getBalanceType());
            letsParse.put("Remark",view.getRemark());
            letsParse.put("SenderOpeningBalance", view.getSenderOpeningBalance());
            letsParse.put("RechargePin", view.getRechargePin());
            // RequestID is fixed at "0". The plain and the encrypted request are both passed to
            // logger.validate.
            letsParse.put("RequestID", "0");

            String requestString = letsParse.toString();
            logger.validate("Bal transfer request", requestString);
            String data = aesCrypto.encrypt(requestString);
            logger.validate("encrypted String", data);

            // If encryption returns an empty string, nothing is sent and no progress is shown.
            if (!data.equals("")) {
                RechargeApiClient rechargeApi = new RechargeApiClient();
                rechargeApi.balanceTransferController=this;
                rechargeApi.sendRequest(data, deviceData, "BalanceTransfer");
                showProgress();
            }
        } catch (JSONException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void loadDownlines() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String deviceData = encryptor.encryptUserData();


        RechargeApiClient rechargeApi = new RechargeApiClient();
        rechargeApi.balanceTransferController=this;
        rechargeApi.sendRequest("", deviceData, "DownLineForDropDown");
    }

    @Override
    public void parseDownlines(String json) {
        // Decrypts the reply and uses Gson to read it into a list of UserProfile2. A null result,
        // as Gson returns for empty input, is skipped. Any exception is only printed, so the
        // member list stays as it was.
        AesCrypto aesCrypto = new AesCrypto();
        Gson parser = new Gson();
        try {
            ArrayList<UserProfile2> results = parser.fromJson(aesCrypto.decrypt(json), new TypeToken<ArrayList<UserProfile2>>() {
            }.getType());
            if (results != null) {

                view.showMemberList(results);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void confirmTransfer() {
        // For example, at position 1 an amount of 1000 against a UserSession2.rechargeBalance of
        // 800 shows the insufficient-balance toast. Otherwise a sender whose id is not "1" needs
        // at least 500, so 499 shows the minimum-amount error. Only when all checks pass does the
        // view show the confirm dialog.
        if(validateTransfer()){
            amount=Double.parseDouble(view.getAmount());
            senderBalance=Double.parseDouble(view.getSenderOpeningBalance());
            dmrBalance=Double.parseDouble(view.getDmrBalance());
            if(view.getBalanceTypePosition()==1 && amount>UserSession2.rechargeBalance){
                showError(view.getInsufficientBalanceMessage());
            }
            else if(view.getBalanceTypePosition()==2 && amount>UserSession2.dmrBalance){
                showError(view.getInsufficientBalanceMessage());
            }
            else if(!view.getSenderId().equalsIgnoreCase("1") && amount<500){
                view.showMinAmountError();
            }
            else{
                view.showConfirmDialog();
            }
        }
    }

    @Override
    public void reverseBalance() {
        if(view.getReceiverId().equals("")||view.getReceiverId().isEmpty()){
            view.showMemberError();
            return;
        }
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String deviceData = encryptor.encryptUserData();

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject letsParse = new JSONObject();
        try {
            letsParse.put("SenderID",view.getSenderId());
            letsParse.put("ReceiverID",view.getReceiverId());
            letsParse.put("Amount",view.getAmount());
            letsParse.put("Type", view.getTransferType());
            letsParse.put("BalanceType", view.getBalanceType());
            letsParse.put("SenderOpeningBalance", view.getSenderOpeningBalance());
            letsParse.put("RechargePin", view.getRechargePin());
            letsParse.put("ParentID", view.getParentId());
            letsParse.put("RequestID", "0");

            String requestString = letsParse.toString();
            logger.validate("Bal transfer request", requestString);
            String data = aesCrypto.encrypt(requestString);
            logger.validate("encrypted String", data);

            if (!data.equals("")) {
                RechargeApiClient rechargeApi = new RechargeApiClient();
                rechargeApi.balanceTransferController=this;
                rechargeApi.sendRequest(data, deviceData, "BalanceReverse");
                showProgress();
            }
        } catch (JSONException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void validateReversal() {
        if(validateReverse()){
            amount=Double.parseDouble(view.getAmount());
            senderBalance=Double.parseDouble(view.getSenderOpeningBalance());
            if(amount>senderBalance){
                view.showLowBalanceDialog("Insufficient balance for reversal");
            }else{
                view.showConfirmDialog();
            }
        }
    }

    @Override
    public void onSuccessResponse(String jsonText) {
        hideProgress();
        AesCrypto aesCrypto=new AesCrypto();
        try{
            String decrypted= aesCrypto.decrypt(jsonText);
            if(decrypted==null || decrypted.equalsIgnoreCase("Unknown Error")){
                showSuccessMessage("Please select member from downline.");

            } else if(decrypted.contains("Invalid Recharge Pin")) {
                view.showInvalidPinDialog(decrypted);
            } else{
                showSuccessMessage(decrypted);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void viewUser() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String deviceData = encryptor.encryptUserData();

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject letsParse = new JSONObject();
        try {
            letsParse.put("MobileNumber",view.getMobileNumber());
            String requestString = letsParse.toString();
            String data = aesCrypto.encrypt(requestString);
            logger.validate("encrypted String", data);
            if (!data.equals("")) {
                RechargeApiClient rechargeApi = new RechargeApiClient();
                rechargeApi.balanceTransferController=this;
                rechargeApi.sendRequest(data, deviceData, "ViewUser");
                showProgress();
            }
        } catch (JSONException ex){
            ex.printStackTrace();
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailureResponse(String jsonText){
        hideProgress();
        AesCrypto aesCrypto=new AesCrypto();
        try{
            String decrypted= aesCrypto.decrypt(jsonText);
            if(decrypted.equalsIgnoreCase("Unknown Error")||decrypted.contains("Data not available")){
                showError("Please select member from downline.");

            } else if(decrypted.contains("Invalid Recharge Pin")) {
                view.showInvalidPinDialog(decrypted);
            } else{
                showError(decrypted);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Checks the balance type position, the sender id, the type label and then the amount. The
     * first failure is reported alone and returns false.
     */
    public boolean validateReverse(){
        if(view.getBalanceTypePosition()==0){
            view.showBalanceTypeError();
            return false;
        }
        if(view.getSenderId().trim().equals("") || view.getSenderId().trim().isEmpty() ||view.getSenderId().trim().length()<=0){
          view.showMemberError();
            return false;
        }
        if(view.getBalanceType().trim().isEmpty() ||view.getBalanceType().trim().length()<=0){
            view.showBalanceTypeError();
            return false;
        }
        if(!validator.isNonEmpty(view.getAmount())){
            view.showInvalidAmountError();
            return false;
        }
        return true;
    }

    /**
     * The amount passes here unless it is empty or exactly "0". For example, "00" passes and is
     * then caught by the 500 minimum in confirmTransfer for senders whose id is not "1".
     */
    public boolean validateTransfer(){
        if(view.getBalanceTypePosition()==0){
            view.showBalanceTypeError();
            return false;
        }
        if(view.getReceiverId().trim().equals("") || view.getReceiverId().trim().isEmpty() ||view.getSenderId().trim().length()<=0){
            view.showMemberError();
            return false;
        }
        if(view.getBalanceType().trim().isEmpty() ||view.getBalanceType().trim().length()<=0){
            view.showBalanceTypeError();
            return false;
        }
        if(view.getAmount().trim().isEmpty() ||view.getAmount().trim().length()<=0 || view.getAmount().trim().equals("0")){
            view.showInvalidAmountError();
            return false;
        }
        return true;
    }

    public void showProgress() {
        view.showProgress();
    }


    /**
     * onSuccessResponse routes every reply through here, so even its fallback message appears in
     * the success dialog.
     */
    public void showSuccessMessage(String message) {
        view.showSuccessDialog(message);
    }
}

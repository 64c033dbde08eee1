/*
 * Builds the add-bank requests and handles their replies for an AddBankView. Each request reads
 * values from the view, turns them into JSON, encrypts the body with AesCrypto, creates an
 * encrypted user header and hands both to a new AddBankRequester whose view field points back to
 * this presenter. Replies come back through the on... methods, which decrypt, log and pass the
 * text to the view; a null decryption becomes the server error message. Exceptions in these steps
 * are only printed, so the view is told nothing in that case.
 */
package com.lanbefen.aepsSettlement.addBank;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.aepsSettlement.addBank.remote.AddBankRequester;
import com.lanbefen.allEDMT.aAddSenderBeneficiary.model.BankItem;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.List;

import org.json.JSONObject;

public class AddBankPresenterImpl implements AddBankPresenter {

    private AddBankView view;
    private RequestValidator logger = new RequestValidator();
    private Validator validator=new Validator();

    public AddBankPresenterImpl(AddBankView view) {
        this.view = view;
    }

    @Override
    public void showError(String error) {
        view.showError(error);
    }

    @Override
    public void loadBanks() {
        // A fresh header is built for each request by encrypting session user data.
        String authHeader=new UserDataEncryptor().encryptUserData();
        AddBankRequester requester=new AddBankRequester();
        // The requester reports back to this presenter, so the field must be set before the
        // request starts.
        requester.view=this;
        requester.loadBanks(authHeader);
    }

    @Override
    public void onBankNamesResponse(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            logger.validate("getBanksNames",decryptedResponse);
            // Empty text or an empty array "[]" leaves the adapter unset, so no suggestions
            // appear, and nothing is reported to the user.
            if(decryptedResponse!=null && !decryptedResponse.isEmpty() && !decryptedResponse.equals("[]")){
                Gson jsonParser=new Gson();
                // TypeToken keeps the generic List<BankItem> type, which Gson needs at runtime.
                List<BankItem> banks=jsonParser.fromJson(decryptedResponse,new TypeToken<List<BankItem>>(){}.getType());
                view.showBankList(banks);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBank() {
        AesCrypto aesCrypto=new AesCrypto();
        JSONObject jsonObject=new JSONObject();
        try {
            // No input checks run before verify, so blank fields go out as empty strings; in
            // AddBankActivity the IFSC may fall back to the typed text.
            jsonObject.put("Bank",view.getBankName());
            jsonObject.put("AccountNumber",view.getAccountNumber());
            jsonObject.put("IFSC",view.getIfscCode());
            jsonObject.put("IPAddress",UserSession2.ipAddress);

            String requestBody=jsonObject.toString();
            logger.validate("Verify Bank Request",requestBody);

            String encryptedString=aesCrypto.encrypt(requestBody);
            logger.validate("Encrypted String",encryptedString);

            // A null ciphertext stops the request with a generic error, after the null has already
            // been logged.
            if(encryptedString==null){
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }

            String authHeader=new UserDataEncryptor().encryptUserData();

            AddBankRequester requester=new AddBankRequester();
            requester.view=this;
            // The header is trimmed here and in addBank, but not in loadBanks.
            requester.verifyBank(encryptedString,authHeader.trim());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onVerifyFailure(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            logger.validate("VerifyBankFailResponse",decryptedResponse);
            if(decryptedResponse==null){
                view.showError(ErrorMessages.serverErrorMessage);
                return;
            }
            view.showError(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean validateInputs() {
        // Checks run in field order and stop at the first failure, so only one error shows at a
        // time. For example, with an empty bank name only the bank error appears, even if other
        // fields are also invalid.
        if(!validator.isNonEmpty(view.getBankName())){
            view.showBankNameError();
            return false;
        }
        if(!validator.isAtLeastSevenChars(view.getAccountNumber())){
            view.showAccountNumberError();
            return false;
        }
        if(!validator.isAtLeastNineChars(view.getIfscCode())){
            view.showIfscError();
            return false;
        }
        if(!validator.isNonEmpty(view.getAccountName())){
            view.showAccountNameError();
            return false;
        }
        if(!validator.isNonEmpty(view.getBranchName())){
            view.showBranchError();
            return false;
        }

        // Only a full pass opens the confirm dialog; its OK button sends the add request.
        view.showConfirmDialog();
        return true;


    }

    @Override
    public void onAddBankResponse(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            logger.validate("AddBankFailResponse",decryptedResponse);
            if(decryptedResponse==null){
                view.showError(ErrorMessages.serverErrorMessage);
                return;
            }
            // Any reply that decrypts is treated as success, and its text becomes the success
            // message.
            view.onAddBankSuccess(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddBankFailure(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            logger.validate("AddBankFailResponse",decryptedResponse);
            if(decryptedResponse==null){
                view.showError(ErrorMessages.serverErrorMessage);
                return;
            }
            // The decrypted failure text is shown to the user unchanged.
            view.showError(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyBankResponse(String response) {
        AesCrypto aesCrypto=new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(response);
            logger.validate("VerifyBankFailResponse",decryptedResponse);
            if(decryptedResponse==null){
                view.showError(ErrorMessages.serverErrorMessage);
                return;
            }
            // The view parses the verification status, so an unverified reply also reaches
            // onVerifySuccess.
            view.onVerifySuccess(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addBank() {
        AesCrypto aesCrypto=new AesCrypto();
        JSONObject jsonObject=new JSONObject();
        try {
            // This body uses different keys from verifyBank's (BankName, AccountNo and IFSCCode
            // instead of Bank, AccountNumber and IFSC).
            jsonObject.put("BankName",view.getBankName());
            jsonObject.put("AccountNo",view.getAccountNumber());
            jsonObject.put("IFSCCode",view.getIfscCode());
            jsonObject.put("AccountName",view.getAccountName());
            jsonObject.put("BranchName",view.getBranchName());
            jsonObject.put("Remark",view.getRemark());
            // UserID is sent with the add request, while verify sends IPAddress instead.
            jsonObject.put("UserID",view.getSessionUserId());

            String requestBody=jsonObject.toString();
            logger.validate("Add Bank Request",requestBody);

            String encryptedString=aesCrypto.encrypt(requestBody);
            logger.validate("Encrypted String",encryptedString);

            if(encryptedString==null){
                view.showError(ErrorMessages.genericErrorMessage);
                return;
            }
            String authHeader=new UserDataEncryptor().encryptUserData();

            AddBankRequester requester=new AddBankRequester();
            requester.view=this;
            requester.addBank(encryptedString,authHeader.trim());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

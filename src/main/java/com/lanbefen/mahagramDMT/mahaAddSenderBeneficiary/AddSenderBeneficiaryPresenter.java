/*
 * Drives the sender and beneficiary screens of a money-transfer flow. It checks form input read
 * from the view, builds JSON requests from view fields, the shared SenderDetails values and
 * session data, and encrypts them with AesCrypto. Each request goes with encrypted user data to a
 * new BeneficiaryApiClient, whose listener is this presenter. The client reports back through the
 * BeneficiaryCallback methods, which decrypt the body, parse it with Gson and send the outcome to
 * the view as a success call or a message. Beneficiary requests read the sender id, name and
 * mobile number from SenderDetails, so those must already be filled in.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aeps.iciciAEPS.model.StatusResponse;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.BankInfo;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.MessageResponse;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.service.BeneficiaryApiClient;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.service.BeneficiaryCallback;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.SenderDetails;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.List;

import org.json.JSONObject;

public class AddSenderBeneficiaryPresenter implements AddSenderBeneficiaryCallbacks, BeneficiaryCallback {

    /**
     * The screen this presenter reads input from and reports to; it is set once in the constructor
     * and used by every request and result method.
     */
    private AddSenderBeneficiaryView view;
    /**
     * Shared by all methods to pass a label and a request or response body, either plain or
     * encrypted, to validate.
     */
    private RequestValidator logger = new RequestValidator();

    public AddSenderBeneficiaryPresenter(AddSenderBeneficiaryView view){
        this.view = view;
    }

    @Override
    public void submitBeneficiaryForm(){
        // Moves on only when every beneficiary check passes; the failing check has already shown
        // its own field error, so nothing more is shown here.
        if(validateBeneficiaryForm()){
            view.proceed();
        }
    }

    @Override
    public void submitBeneficiary() {
        // Unlike submitBeneficiaryForm, a failed check also shows the general invalid-form message
        // on top of the field error.
        if(validateBeneficiaryForm()){
            view.verifyAccount();
        } else {
            view.showInvalidBeneficiaryForm();
        }
    }


    @Override
    public void submitSender(){
        // On failure the sender check has already shown the matching field error, so nothing more
        // is shown here.
        if(validateSenderForm()){
            view.proceed();
        }
    }

    @Override
    public void verifyBeneficiaryAccount() {
        // The sender name must already be stored in SenderDetails; without it the user gets an
        // error and no request is built.
        if (!new Validator().isNonEmpty(SenderDetails.senderName)) {
            view.showErrorMessage("Sender name.");
        } else {

            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
            // The encrypted user data goes to the client beside the encrypted payload, as a
            // separate second argument.
            String userData = userDataEncryptor.encryptUserData();
            AesCrypto aesCrypto = new AesCrypto();
            JSONObject jsonObject = new JSONObject();
            try {
                // Name and account number are trimmed to match the trimmed values the checks saw;
                // the bank id and IFSC are sent as the view returns them.
                jsonObject.put("BeneficiaryName", view.getBeneficiaryName().trim());
                jsonObject.put("Bank", view.getBankId());
                jsonObject.put("SenderName", SenderDetails.senderName);
                jsonObject.put("AccountNumber", view.getAccountNumber().trim());
                jsonObject.put("SenderMobileNumber", SenderDetails.mobileNumber);
                jsonObject.put("SenderId", SenderDetails.senderId);
                jsonObject.put("IFSC", view.getIfsc());
                jsonObject.put("IPAddress", UserSession2.ipAddress);
                String mainData = jsonObject.toString();
                // The JSON is logged before encryption, so the log gets the readable request.
                logger.validate("verify initially bene Account request", mainData);
                mainData = aesCrypto.encrypt(mainData);
                // An empty ciphertext leaves nothing to send, so the view shows the empty-response
                // message and no client is created.
                if (mainData.equals("")) {
                    view.showEmptyResponse();
                } else {
                    BeneficiaryApiClient sender = new BeneficiaryApiClient();
                    // Setting the listener before the call gives the client this presenter's
                    // callback methods to report the outcome to.
                    sender.listener = this;
                    sender.verifyBeneficiary(mainData, userData);
                }
            } catch (Exception e) {
                // Any failure while building or sending is only printed, and the view gets no
                // message.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addBeneficiary() {
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userData = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderId", SenderDetails.senderId);
            jsonObject.put("BeneficiaryName", view.getBeneficiaryName().trim());
            jsonObject.put("LastName", view.getBeneficiaryName().trim());
            // The bank key here is BankID, while the verification request uses Bank for the same
            // value.
            jsonObject.put("BankID", view.getBankId());
            jsonObject.put("MobileNumber", SenderDetails.mobileNumber);
            jsonObject.put("BeneficiaryAccountNumber", view.getAccountNumber().trim());
            jsonObject.put("BeneficiaryIFSC", view.getIfsc());
            String mainData = jsonObject.toString();
            logger.validate("add beneficiary request", mainData);
            mainData = aesCrypto.encrypt(mainData);
            if (mainData.equals("")) {
                view.showEmptyResponse();
            } else {
                BeneficiaryApiClient sender = new BeneficiaryApiClient();
                sender.listener = this;
                sender.addBeneficiary(mainData, userData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addSenderWithoutOtp() {
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userData = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FirstName", view.getFirstName());
            jsonObject.put("LastName", view.getFirstName());
            jsonObject.put("MobileNumber", view.getMobileNumber());
            jsonObject.put("PinCode", view.getPinCode());
            // BC_ID comes from the session, not from the form.
            jsonObject.put("BC_ID", UserSession2.bcId);
            String mainData = jsonObject.toString();
            logger.validate("add sender request", mainData);
            mainData = aesCrypto.encrypt(mainData);
            if (mainData.equals("")) {
                view.showEmptyResponse();
            } else {
                BeneficiaryApiClient sender = new BeneficiaryApiClient();
                sender.listener = this;
                sender.requestSenderOtp(mainData, userData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addSender() {
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userData = userDataEncryptor.encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FirstName", view.getFirstName());
            jsonObject.put("LastName", view.getFirstName());
            jsonObject.put("MobileNumber", view.getMobileNumber());
            jsonObject.put("PinCode", view.getPinCode());
            // The OTP is sent as the view returns it, without trimming.
            jsonObject.put("OTP", view.getOtp());
            jsonObject.put("BC_ID", UserSession2.bcId);
            String mainData = jsonObject.toString();
            logger.validate("add sender request", mainData);
            mainData = aesCrypto.encrypt(mainData);
            if (mainData.equals("")) {
                view.showEmptyResponse();
            } else {
                BeneficiaryApiClient sender = new BeneficiaryApiClient();
                sender.listener = this;
                sender.registerSender(mainData, userData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadBankNames(){
        // Nothing is encrypted with AesCrypto for this call, so there is no empty-ciphertext
        // branch.
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userData = userDataEncryptor.encryptUserData();
        BeneficiaryApiClient sender = new BeneficiaryApiClient();
        sender.listener = this;
        // This request carries no payload, only the user data.
        sender.loadBankNames(userData);
    }

    /// API Results

    @Override
    public void onAddBeneficiarySuccess(String body) {
        Validator validator = new Validator();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            // The encrypted body and its decrypted form are both logged under the same label.
            logger.validate("add Beneficiary Response", body);
            String response = aesCrypto.decrypt(body);
            logger.validate("add Beneficiary Response", response);
            // An empty decrypted body is reported as an error; otherwise it is parsed as a
            // StatusResponse.
            if (!validator.isNonEmpty(response)) {
                view.showErrorMessage("data.");
            } else {
                StatusResponse addBeneficiaryResponse = new Gson().fromJson(response, StatusResponse.class);
                // A status of SUCCESS in any letter case counts as added; if the parsed status is
                // null, equalsIgnoreCase throws, the catch only prints it and the view shows
                // nothing.
                if (!addBeneficiaryResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.showErrorMessage("beneficiary.");
                } else {
                    view.onBeneficiaryAdded(addBeneficiaryResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddBeneficiaryFailure(String body) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            logger.validate("add Beneficiary Fail Response", body);
            String response = aesCrypto.decrypt(body);
            logger.validate("add Beneficiary Fail Response", response);
            view.showMessage(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String body) {
        // The body is shown as it is, without decryption, unlike in the other callbacks.
        view.showMessage(body);
    }

    @Override
    public void onAddSenderSuccess(String body) {
        Validator validator = new Validator();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String response = aesCrypto.decrypt(body);
            logger.validate("addSenderResponse", response);
            // Null, an empty string and an empty JSON array all count as no answer.
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.showEmptyResponse();
            } else {
                Gson gson = new Gson();
                MessageResponse messageResponse = gson.fromJson(response, new TypeToken<MessageResponse>() {
                }.getType());
                if (!validator.isNonEmpty(messageResponse.getMessage())) {
                    view.showMessage(ErrorMessages.genericErrorMessage);
                } else if (messageResponse.getMessage().contains("Sender Registration successfully")) {
                    view.onSenderAdded(messageResponse.getMessage());
                } else {
                    view.showMessage(messageResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddSenderFailure(String body) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String response = aesCrypto.decrypt(body);
            logger.validate("addSenderFailResponse", response);
            // Only null counts as missing; an empty decrypted string still goes to showMessage.
            if (response == null) {
                view.showErrorMessage("add sender/beneficiary data.");
            } else {
               view.showMessage(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onVerifyBeneficiarySuccess(String body) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String response = aesCrypto.decrypt(body);
            logger.validate("verifyBeneficiaryAccountResponse", response);
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.showEmptyResponse();
            } else {
                Gson gson = new Gson();
                TransferResponse transferResponse = gson.fromJson(response,
                        new TypeToken<TransferResponse>() {}.getType());
                // A null status would throw here, and the catch below turns that into the generic
                // message.
                if(transferResponse.getStatus().equalsIgnoreCase("SUCCESS")){
                    view.onBeneficiaryVerified(transferResponse);
                } else {
                    view.showMessage(transferResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike most result handlers, a failure here is also reported to the user, with the
            // generic message.
            view.showMessage(ErrorMessages.genericErrorMessage);
        }
    }

    @Override
    public void onVerifyBeneficiaryFailure(String body) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String response = aesCrypto.decrypt(body);
            logger.validate("verify Beneficiary Account FailResponse", response);
            if (response == null) {
                view.showErrorMessage("verify Beneficiary Account data.");
            } else {
                view.showMessage(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBankNamesLoaded(String body) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String response = aesCrypto.decrypt(body);
            logger.validate("getBanksNames", response);
            // A null, empty or [] answer leaves the view untouched, so no bank names appear and no
            // message is shown.
            if (response == null || response.isEmpty() || response.equals("[]")) {
            } else {
                 Gson gson = new Gson();
                // The TypeToken keeps the BankInfo element type for Gson, which would otherwise
                // build generic maps for the list items.
                List<BankInfo> bankInfos = gson.fromJson(response, new TypeToken<List<BankInfo>>() {
                }.getType());
                view.showBankNames(bankInfos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSenderOtpSuccess(String body){
        Validator validator = new Validator();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            logger.validate("GetSenderOTP Response", body);
            String response = aesCrypto.decrypt(body);
            logger.validate("GetSenderOTP Response", response);
            if (!validator.isNonEmpty(response)) {
                view.showErrorMessage("data.");
            } else {
                StatusResponse statusResponse = new Gson().fromJson(response, StatusResponse.class);
                // The status is only checked for being non-empty; the decision itself matches the
                // message text against the OTP phrase, ignoring case.
                if (!validator.isNonEmpty(statusResponse.getStatus())) {
                    view.showErrorMessage(ErrorMessages.genericErrorMessage);
                } else if (statusResponse.getMessage().equalsIgnoreCase("OTP Sent successful")) {
                    view.onOtpSent(statusResponse.getMessage());
                } else {
                    view.showMessage(statusResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSenderOtpFailure(String body){
        Validator validator = new Validator();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            logger.validate("GetSenderOTP Fail Response", body);
            String response = aesCrypto.decrypt(body);
            logger.validate("GetSenderOTP Fail Response", response);
            // An empty decrypted failure body shows the data error instead of an empty message.
            if (!validator.isNonEmpty(response)) {
                view.showErrorMessage( "data.");
            } else {
                view.showMessage(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks run in form order and stop at the first failure, so only one field error is shown at
     * a time; for example, an empty beneficiary name stops before the bank id is read. The sender
     * mobile number comes from SenderDetails, not from the view.
     */
    public boolean validateBeneficiaryForm(){
        Validator validator = new Validator();
        if(!validator.isTenChars(SenderDetails.mobileNumber)){ view.showErrorMessage("Sender mobile number."); return  false;}
        if(!validator.isNonEmpty(view.getBeneficiaryName().trim())){ view.showBeneficiaryNameError(); return  false;}
        // The bank id is a Double, checked by the same rule used for amounts.
        if(!validator.isNonNegativeAmount(view.getBankId())){ view.showBankSelectionError(); return false;}
        if(!validator.isNonEmpty(view.getAccountNumber().trim())) {view.showAccountNumberError(); return false;}
        // The IFSC must have at least nine characters after trimming.
        if(!validator.isAtLeastNineChars(view.getIfsc().trim())) {view.showIfscError(); return false;}
        return true;
    }

    /**
     * Checks stop at the first failing field, so each call shows at most one field error.
     */
    private boolean validateSenderForm(){
        Validator validator = new Validator();
        if(!validator.isNonEmpty(view.getFirstName().trim())){ view.showFirstNameError();return false;}
        if(!validator.isTenChars(view.getMobileNumber().trim())){ view.showMobileNumberError();return  false;}
        if(!validator.isSixChars(view.getPinCode().trim())){view.showPinCodeError();return false;}
        // A null OTP skips this check; any other value must have six characters after trimming.
        if(view.getOtp() != null && !validator.isSixChars(view.getOtp().trim())){ view.showOtpError();return false;}
        return true;
    }


}

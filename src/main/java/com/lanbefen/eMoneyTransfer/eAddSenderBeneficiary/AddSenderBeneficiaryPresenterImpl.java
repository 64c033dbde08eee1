/*
 * Validates the sender and beneficiary forms shown by an AddSenderBeneficiaryView, sends the add,
 * bank-list, OTP resend and OTP verify requests, and turns the replies into view updates. Each
 * request method reads its fields from the view or its arguments and builds a JSON object. It
 * passes that text to RequestValidator, encrypts it with AesCrypto, and hands it with the
 * encrypted user data to a new BeneficiaryRequester that has this presenter set as its listener.
 * The callback methods run the reverse path: decrypt, validate, parse with Gson where a model
 * exists, then call the view. The view reference is the only instance state; verifyOtp also reads
 * the static UserSession fields.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks.BeneficiaryActionListener;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks.BeneficiaryAddListener;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.callbacks.BeneficiaryRequester;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.model.AddBeneficiaryResponse;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.model.OtpResponse;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.response.BankDetails2;
import com.lanbefen.userContent.UserSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSenderBeneficiaryPresenterImpl implements AddSenderBeneficiaryPresenter, BeneficiaryAddListener, BeneficiaryActionListener {

    //member instance and other references
    public AddSenderBeneficiaryView addSenderBeneficiaryView;

    /**
     * constructor
     */
    public AddSenderBeneficiaryPresenterImpl(AddSenderBeneficiaryView addSenderBeneficiaryView) {
        this.addSenderBeneficiaryView = addSenderBeneficiaryView;
    }

    /**
     * Checks the beneficiary fields in a fixed order (name, bank, account number, IFSC) and stops
     * at the first one that fails, so only one error shows. The IFSC is tested twice, for being
     * empty and for length, and both failures call showIfscError; "ABCD012" (7 characters) fails
     * the length test, while any text of 8 or more characters passes, whatever it contains.
     */
    public boolean validateBeneficiaryForm(){
        if (addSenderBeneficiaryView.getBeneficiaryName().isEmpty()){
            addSenderBeneficiaryView.showNameError();
            return false;
        }else if (addSenderBeneficiaryView.getBankName().isEmpty()){
            addSenderBeneficiaryView.showBankError();
            return false;
        }else if (addSenderBeneficiaryView.getAccountNo().isEmpty()){
            addSenderBeneficiaryView.showAccountError();
            return false;
        }else if (addSenderBeneficiaryView.getIfsc().isEmpty()){
            addSenderBeneficiaryView.showIfscError();
            return false;
        }else if(addSenderBeneficiaryView.getIfsc().length() < 8){
            addSenderBeneficiaryView.showIfscError();
            return false;
        }
        return true;
    }

    /**
     * The pin code is checked by length only. "12ab56" passes because it has 6 characters.
     */
    private boolean validateSenderInput(){
        // A name of length 0 fails here; a name made only of spaces has a length above 0 and
        // passes.
        if (addSenderBeneficiaryView.getSenderName().length() <= 0){
            addSenderBeneficiaryView.showSenderNameError();
            return false;
        }else if(addSenderBeneficiaryView.getPinCode().length() != 6) {
            addSenderBeneficiaryView.showPinCodeError();
            return false;
        }
        return true;
    }

    @Override
    public void addSenderAndBeneficiary() {
        // The encrypted user data goes to the requester as a separate argument and is not put into
        // the JSON.
        String userData = new UserDataEncryptor().encryptUserData();
        final AesCrypto crypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("Name", addSenderBeneficiaryView.getSenderName());
            jsonRequest.put("BeneficiaryName", addSenderBeneficiaryView.getBeneficiaryName());
            jsonRequest.put("MobileNo", addSenderBeneficiaryView.getMobileNo());
            jsonRequest.put("AccountNo", addSenderBeneficiaryView.getAccountNo());
            // The account type is fixed here; no view field chooses it.
            jsonRequest.put("AccountType", "Savings");
            jsonRequest.put("IFSC", addSenderBeneficiaryView.getIfsc());
            jsonRequest.put("BankName", addSenderBeneficiaryView.getBankName());

            String payLoad = jsonRequest.toString();
            RequestValidator requestValidator = new RequestValidator();
            // The payload is validated as plain text, before it is encrypted.
            requestValidator.validate("request", payLoad);

            String params = crypto.encrypt(payLoad);
            // An empty result from encrypt stops the request: the view shows its empty-response
            // state and nothing is sent.
            if (params.equals("")) {
                addSenderBeneficiaryView.showEmptyResponse();
            }else {
                BeneficiaryRequester beneficiaryRequester = new BeneficiaryRequester();
                // The listener is set before the call so that the requester's replies reach this
                // presenter's add callbacks; each request gets a new requester.
                beneficiaryRequester.addBeneficiaryListener = this;
                beneficiaryRequester.addSenderAndBeneficiary(params, userData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadBankNames() {
        // Sends only the encrypted user data and builds no JSON payload; the list arrives in
        // onBankNamesLoaded.
        String userData = new UserDataEncryptor().encryptUserData();
        BeneficiaryRequester beneficiaryRequester = new BeneficiaryRequester();
        beneficiaryRequester.addBeneficiaryListener = this;
        beneficiaryRequester.loadBankNames(userData);
    }

    /**
     * Same as addSenderAndBeneficiary, except the sender "Name" field is not sent.
     */
    @Override
    public void addBeneficiary() {
        String userData = new UserDataEncryptor().encryptUserData();
        final AesCrypto crypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("BeneficiaryName", addSenderBeneficiaryView.getBeneficiaryName());
            jsonRequest.put("MobileNo", addSenderBeneficiaryView.getMobileNo());
            jsonRequest.put("AccountNo", addSenderBeneficiaryView.getAccountNo());
            jsonRequest.put("AccountType", "Savings");
            jsonRequest.put("IFSC", addSenderBeneficiaryView.getIfsc());
            jsonRequest.put("BankName", addSenderBeneficiaryView.getBankName());

            String payLoad = jsonRequest.toString();
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("request", payLoad);

            String params = crypto.encrypt(payLoad);
            // Same empty-result rule as addSenderAndBeneficiary: nothing is sent when encryption
            // returns an empty string.
            if (params.equals("")) {
                addSenderBeneficiaryView.showEmptyResponse();
            }else {
                BeneficiaryRequester beneficiaryRequester = new BeneficiaryRequester();
                beneficiaryRequester.addBeneficiaryListener = this;
                // Calls the requester's addBeneficiary rather than addSenderAndBeneficiary, so the
                // request has no sender part.
                beneficiaryRequester.addBeneficiary(params, userData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Responses come back through the action listener, not the add listener.
     */
    @Override
    public void resendOtp(String senderMobile, String beneficiaryId) {
        String userData = new UserDataEncryptor().encryptUserData();
        final AesCrypto crypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            // The mobile number and beneficiary ID come from the arguments, not from the view.
            jsonRequest.put("MobileNo", senderMobile);
            jsonRequest.put("BeneficiaryID", beneficiaryId);
            String payLoad = jsonRequest.toString();
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("request", payLoad);

            String params = crypto.encrypt(payLoad);
            if (params.equals("")) {
                addSenderBeneficiaryView.showEmptyResponse();
            }else {
                BeneficiaryRequester beneficiaryRequester = new BeneficiaryRequester();
                beneficiaryRequester.actionListener = this;
                beneficiaryRequester.resendOtp(params, userData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void verifyOtp(String otp, String senderId, String beneficiaryId) {
        String userData = new UserDataEncryptor().encryptUserData();
        final AesCrypto crypto = new AesCrypto();
        JSONObject jsonRequest = new JSONObject();
        try {
            // The OTP is sent as given; no format or length check is made here.
            jsonRequest.put("Otp", otp);
            // MobileNo comes from the static UserSession.userName, not from the view or an
            // argument, and ActionType from UserSession.registrationType. Both must be set before
            // this runs, or the request carries whatever they hold.
            jsonRequest.put("MobileNo", UserSession.userName);
            jsonRequest.put("SenderID", senderId);
            jsonRequest.put("BeneficiaryID", beneficiaryId);
            jsonRequest.put("ActionType", UserSession.registrationType);
            String payLoad = jsonRequest.toString();
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("add beneficiary OTP Verification request", payLoad);

            String params = crypto.encrypt(payLoad);
            if (params.equals("")) {
                addSenderBeneficiaryView.showEmptyResponse();
            }else {
                BeneficiaryRequester beneficiaryRequester = new BeneficiaryRequester();
                beneficiaryRequester.actionListener = this;
                beneficiaryRequester.verifyOtp(params, userData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitVerifyAccount() {
        // Only the beneficiary form is checked; on success the view moves to its OTP screen and no
        // request is sent from here.
        if (validateBeneficiaryForm()){
            addSenderBeneficiaryView.showOtpScreen();
        }
    }

    @Override
    public void submitSender() {
        // The sender input is checked first. Because && short-circuits, the form is checked only
        // when the sender input passes, so at most one error shows.
        if (validateSenderInput() && validateBeneficiaryForm()){
            addSenderBeneficiaryView.sendAddRequest();
        }
    }


    @Override
    public void submitBeneficiary() {
        // Unlike submitSender, this does not check the sender name or the pin code.
        if (validateBeneficiaryForm()){
            addSenderBeneficiaryView.sendAddRequest();
        }
    }

    @Override
    public void onBankNamesLoaded(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            // The reply is decrypted first and then validated, the reverse of the order used on
            // the request path.
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("getBanksNames", valResponse);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, which
            // ArrayList.class alone would lose through erasure, so Gson builds BankDetails2
            // objects.
            Type sampleQuote = new TypeToken<ArrayList<BankDetails2>>() {
            }.getType();
            ArrayList<BankDetails2> bankList = gson.fromJson(valResponse, sampleQuote);

            addSenderBeneficiaryView.showBanks(bankList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("addSenderBenifResponse", valResponse);

            Gson customParser = new Gson();
            Type addBeneficiaryResponse = new TypeToken<AddBeneficiaryResponse>() {
            }.getType();
            AddBeneficiaryResponse addBeneficiaryResponse1 = customParser.fromJson(valResponse, addBeneficiaryResponse);
            // The message must equal "SUCCESS" exactly, case included: a reply whose Message is
            // "Success" shows the generic text and passes no IDs on. onVerifySuccess, by contrast,
            // checks Status and ignores case.
            if (!addBeneficiaryResponse1.getMessage().equals("SUCCESS")) {
                addSenderBeneficiaryView.showMessage("Unable to fetch/retrive data.");
                return;
            }
            // On success the whole model, with its sender and beneficiary IDs, goes to the view.
            addSenderBeneficiaryView.showAddSuccess(addBeneficiaryResponse1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message unchanged. onVerifySuccess also reports non-success statuses through this
     * method.
     */
    @Override
    public void onAddError(String message) {
        addSenderBeneficiaryView.showMessage(message);
    }

    @Override
    public void onAddFailure(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("addSenderBeneficiaryFailResponse", valResponse);

            // The decrypted failure text is shown as it is, without being parsed into a model.
            addSenderBeneficiaryView.showMessage(valResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifySuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("getVerifyOTPResponse", valResponse);

            Gson customParser = new Gson();
            Type otpResponse = new TypeToken<OtpResponse>() {
            }.getType();
            OtpResponse verifyOTPResponse = customParser.fromJson(valResponse, otpResponse);

            // A non-success status is always reported, with a default text when the server sent no
            // message. A null status throws inside the try and is absorbed.
            if (!verifyOTPResponse.getStatus().equalsIgnoreCase("SUCCESS")){
                onAddError(verifyOTPResponse.getMessage() != null ? verifyOTPResponse.getMessage() : "Unable to fetch/retrive data.");
                return;
            }

            // On success only the message text reaches the view; the Body field is not read.
            addSenderBeneficiaryView.showVerified(verifyOTPResponse.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyFailure(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("getVerifyOTPFailResponse", valResponse);

            // As in onAddFailure, the decrypted reply is shown raw.
            addSenderBeneficiaryView.showMessage(valResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("getResendOTPResponse", valResponse);

            // Empty and "[]" replies are stopped before parsing, since Gson cannot read a JSON
            // array into the OtpResponse object. The null test comes first so isEmpty is never
            // called on null.
            if (valResponse == null || valResponse.isEmpty() || valResponse.equalsIgnoreCase("[]")) {
                addSenderBeneficiaryView.showEmptyResponse();
                return;
            }

            Gson customParser = new Gson();
            Type verifyOtpResponse = new TypeToken<OtpResponse>() {
            }.getType();
            OtpResponse otpResponse = customParser.fromJson(valResponse, verifyOtpResponse);

            if (!otpResponse.getStatus().equalsIgnoreCase("SUCCESS")){
                addSenderBeneficiaryView.showResendMessage(otpResponse.getMessage());
                return;
            }
            addSenderBeneficiaryView.showResendMessage(otpResponse.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendFailure(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String valResponse = crypto.decrypt(response);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("getResendOTPResponse", valResponse);

            // Same empty checks as onResendSuccess in a different order; equals works like
            // equalsIgnoreCase here because "[]" has no letters.
            if (valResponse == null || valResponse.equals("[]") || valResponse.isEmpty()) {
                addSenderBeneficiaryView.showEmptyResponse();
                return;
            }

            Gson customParser = new Gson();
            Type verifyOtpResponse = new TypeToken<OtpResponse>() {
            }.getType();
            OtpResponse otpResponse = customParser.fromJson(valResponse, verifyOtpResponse);

            if (otpResponse.getStatus().equalsIgnoreCase("FAILURE") || otpResponse.getStatus().equalsIgnoreCase("FAIL")){
                addSenderBeneficiaryView.showResendMessage(otpResponse.getMessage());
                return;
            }
            addSenderBeneficiaryView.showResendMessage(otpResponse.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

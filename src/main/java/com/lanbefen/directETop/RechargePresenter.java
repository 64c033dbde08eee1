/*
 * Drives the recharge screen: it reads input from a RechargeView, checks it, builds encrypted
 * requests and sends them through a fresh RechargeApiClient that reports back to this object as
 * its RechargeCallback. Each outgoing request pairs a payload encrypted with AesCrypto with the
 * output of UserDataEncryptor; the operator list sends the user data alone. Each reply handler
 * decrypts the body, passes it to the logger, then either updates the view or shows one of the
 * ErrorMessages texts. The view, validator and logger are the shared state, and the two
 * check-then-proceed methods only signal the view rather than starting requests themselves.
 */
package com.lanbefen.directETop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.operator.model.OperatorInfo;
import com.lanbefen.operator.model.TopUpMobileResponse;
import com.lanbefen.operator.network.RechargeApiClient;
import com.lanbefen.operator.network.RechargeCallback;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONObject;

// Presenter implementation
public class RechargePresenter implements RechargeContract, RechargeCallback {

    /**
     * Supplies the input checks and the non-empty test applied to decrypted replies.
     */
    private Validator validator;
    /**
     * Receives a tag and a string at request and reply steps; its result is never used here.
     */
    private RequestValidator logger;

    /**
     * Source of user input and target of every result; package-private and assigned in the
     * constructor.
     */
    RechargeView view;

    public RechargePresenter(RechargeView view) {
        this.view = view;
        validator = new Validator();
        logger = new RequestValidator();
    }

    /**
     * Checks run in the order operator id, consumer number, amount; the first that fails shows its
     * own error and returns, so at most one error appears per call and proceedWithRecharge is
     * reached only when all three pass.
     */
    @Override
    public void validateAndProceed() {
        // Validate input data
        if (!validator.isNonNegativeInt(view.getOperatorId())) {
            view.showOperatorError();
            return;
        }
        if (!validator.isTenChars(view.getConsumerNo())) {
            view.showConsumerNoError();
            return;
        }
        if (!validator.isNonEmpty( view.getAmount())) {
            view.showAmountError();
            return;
        }
        // Proceed with recharge
        view.proceedWithRecharge();
    }

    /**
     * No per-call payload is built here; only the encrypted user data is sent, and the reply
     * arrives later in onOperatorListResponse, onOperatorListFailure or onError.
     */
    @Override
    public void fetchOperatorList() {
        // Fetch operator list from API Client
        RechargeApiClient rechargeApiClient = new RechargeApiClient();
        // The listener must be set before the request is queued, since every client reply path
        // calls through it.
        rechargeApiClient.listener = RechargePresenter.this;
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedData = encryptor.encryptUserData();
        rechargeApiClient.fetchOperatorList(encryptedData);
    }

    /**
     * An empty decryption gets the generic message, while a null parse result, a parse exception
     * or a decrypt exception all end in the fetch error message instead.
     */
    @Override
    public void onOperatorListResponse(String response) {
        AesCrypto aesCrypto = new AesCrypto();

        String decString = null;

        try {
            // response is the encrypted response
            decString = aesCrypto.decrypt(response);
            logger.validate("ETopOperatorsList", decString);

            if (!validator.isNonEmpty(decString)) {
                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList<OperatorInfo> element type,
            // which a plain class literal would lose to erasure.
            ArrayList<OperatorInfo> operators = gson.fromJson(decString, new TypeToken<ArrayList<OperatorInfo>>() {
            }.getType());

            if (operators == null) {
                view.showMessage(ErrorMessages.fetchErrorMessage);
                return;
            }
            view.showOperators(operators);


        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(ErrorMessages.fetchErrorMessage);

        }

    }

    /**
     * The decrypted failure text itself is shown to the user; only an empty result falls back to
     * the generic message, and a decrypt exception gives the fetch error message.
     */
    @Override
    public void onOperatorListFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();

        String decString = null;

        try {
            // response is the encrypted response
            decString = aesCrypto.decrypt(response);
            logger.validate("GetOperatorListFail", decString);

            if (!validator.isNonEmpty(decString)) {
                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showMessage(decString);

        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(ErrorMessages.fetchErrorMessage);
        }

    }

    /**
     * Builds a JSON payload of the six fields below, encrypts it as one string and sends it with
     * the encrypted user data; the outcome arrives in onRechargeSuccess, onRechargeFailure or
     * onError. Any exception while building or encrypting is only printed, so the view receives no
     * message in that case.
     */
    @Override
    public void recharge() {

        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        String message;
        try {
            jsonObject.put("OperatorId", view.getOperatorId());
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("ConsumerNo",view.getConsumerNo() );
            jsonObject.put("ServiceID", view.getServiceId());
            // DeviceId comes from the static session rather than from the view.
            jsonObject.put("DeviceId", UserSession2.deviceId);
            jsonObject.put("RechargePin", view.getRechargePin());
            message = jsonObject.toString();
            String temp = aesCrypto.encrypt(message);
            logger.validate("Encrypted String",temp);

            RechargeApiClient rechargeApiClient = new RechargeApiClient();
            rechargeApiClient.listener = RechargePresenter.this;
            UserDataEncryptor encryptor = new UserDataEncryptor();
            String encryptedData = encryptor.encryptUserData();
            rechargeApiClient.recharge(temp, encryptedData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply containing "Invalid Recharge Pin" goes to the PIN error. Any other text is shown as
     * the recharge result. A null decryption or any decrypt error shows the generic message.
     */
    @Override
    public void onRechargeSuccess(String response) {

        AesCrypto aesCrypto = new AesCrypto();
        String decString;
        try {
            //response is the encrypted response
            decString = aesCrypto.decrypt(response);
            logger.validate("decryptRechargeResponse", decString);

            if (decString.contains("Invalid Recharge Pin")) {
                view.showPinError(decString);
                return;
            }
            view.showRechargeResult(decString);
        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(ErrorMessages.genericErrorMessage);
        }

    }

    /**
     * Handled like onRechargeSuccess, except that the text "Invalid mpin" also routes to the PIN
     * error; other failure text is shown as the recharge result, and a null decryption throws on
     * contains and ends in the generic message.
     */
    @Override
    public void onRechargeFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        String decString = null;
        try {
            //response is the encrypted response
            decString = aesCrypto.decrypt(response);
            logger.validate("decryptRechargeResponse", decString);

            if (decString.contains("Invalid Recharge Pin") || decString.contains("Invalid mpin")) {
                view.showPinError(decString);
                return;
            }
            view.showRechargeResult(decString);

        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(ErrorMessages.genericErrorMessage);

        }

    }

    /**
     * Client-side errors arrive already as plain text, either an ErrorMessages constant or the
     * server's status string, so they are shown without decryption.
     */
    @Override
    public void onError(String error) {
        view.showMessage(error);
    }

    /// request number
    @Override
    public void requestMobileNumber() {
        // Sends only the operator id, encrypted; a null encryption result shows the generic
        // message and stops before any client is created. The reply arrives in
        // onMobileNumberSuccess, onMobileNumberFailure or onError.
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        String message;
        try {
            jsonObject.put("OperatorId", view.getOperatorId());
            message = jsonObject.toString();
           // The plain JSON is logged before encryption and the encrypted form after it.
           logger.validate("GetMobileNumber", message);

            String temp = aesCrypto.encrypt(message);
            logger.validate("Encrypted String",temp);

            if (temp == null) {
                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            RechargeApiClient rechargeApiClient = new RechargeApiClient();
            rechargeApiClient.listener = RechargePresenter.this;
            UserDataEncryptor encryptor = new UserDataEncryptor();
            String encryptedData = encryptor.encryptUserData();
            rechargeApiClient.fetchMobileNumber(temp, encryptedData);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the operator-list pattern but parses a single TopUpMobileResponse; an empty
     * decryption gives the generic message, while a null parse or any exception gives the fetch
     * error message.
     */
    @Override
    public void onMobileNumberSuccess(String response) {
        AesCrypto aesCrypto = new AesCrypto();

        String decString = null;

        try {
            // response is the encrypted response
            decString = aesCrypto.decrypt(response);

            logger.validate("ETopUpMobileNumberResponse", decString);

            if (!validator.isNonEmpty(decString)) {
                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson gson = new Gson();
            TopUpMobileResponse mobileResponse = gson.fromJson(decString, new TypeToken<TopUpMobileResponse>() {
            }.getType());
            if (mobileResponse == null) {
                view.showMessage(ErrorMessages.fetchErrorMessage);
                return;
            }
            view.showMobileNumber(mobileResponse);


        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(ErrorMessages.fetchErrorMessage);

        }

    }

    /**
     * Shows the decrypted failure text directly, with the generic message for an empty result and
     * the fetch error message if decryption throws.
     */
    @Override
    public void onMobileNumberFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();

        String decString = null;

        try {
            // response is the encrypted response
            decString = aesCrypto.decrypt(response);
            logger.validate("GetETopUpMobileNumberFail", decString);

            if (!validator.isNonEmpty(decString)) {
                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showMessage(decString);

        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(ErrorMessages.fetchErrorMessage);
        }

    }

    /**
     * Only the operator id is checked, since the number lookup sends nothing else; on success the
     * view is asked to start the fetch instead of this method calling requestMobileNumber.
     */
    @Override
    public void verifyOperatorThenRequestMobile() {
        if (!validator.isNonNegativeInt(view.getOperatorId())) {
            view.showOperatorError();
            return;
        }

        view.startMobileNumberFetch();
    }
}

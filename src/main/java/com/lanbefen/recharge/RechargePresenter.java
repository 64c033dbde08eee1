/*
 * Sits between a RechargeView and the remote services. It reads the number, operator and amount
 * the view holds, checks them, and reports problems through view methods. Each request method puts
 * fields into a JSONObject, passes its text through AesCrypto.encrypt, and hands the result with
 * the UserDataEncryptor output to an OfferPlanService or RechargeApiClient whose callback is this
 * presenter. The callback methods pass each reply through AesCrypto.decrypt and give it, or a
 * message taken from it, to the view. Click handlers only validate and call the view's start
 * methods, and sendRecharge checks nothing, so onAmountEntered must pass before it is used.
 */
package com.lanbefen.recharge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.model.rOfferViewPlan.OfferPlanCallback;
import com.lanbefen.model.rOfferViewPlan.OfferPlanService;
import com.lanbefen.response.PlansResponse;
import com.lanbefen.response.RechargeTransaction;
import com.lanbefen.response.ResultDescription;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance takes replies both as RechargeCallback and as OfferPlanCallback. Every request
 * method creates a new service object per call and registers this presenter on it.
 */
public class RechargePresenter implements RechargeCallback, OfferPlanCallback {
    /**
     * Requests and replies are passed to logger.validate as labelled strings. Its result is never
     * read, so it never gates a request.
     */
    RequestValidator logger = new RequestValidator();
    /**
     * Holds the last amount parsed by onAmountEntered and starts at 0.0. sendRecharge does not
     * read this field; it takes the amount text from the view again.
     */
    Double amount = 0.0;
    /**
     * Input is read from the view on each call rather than cached, so whatever the view holds at
     * send time is what gets sent.
     */
    RechargeView view;

    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    /**
     * Stops at the first failed check. A blank number calls showMobileNumberError, and an operator id of
     * zero or less calls showSelectOperatorMessage.
     */
    private boolean hasNumberAndOperator() {
        if (view.getMobileNumber().trim().isEmpty()) {
            view.showMobileNumberError();
            return false;
        }

        // The operator is checked with getOperatorId here, while isAmountValid checks
        // getOperatorCode and sendRecharge sends getSelectedOperatorCode, which are three
        // different view getters.
        if (view.getOperatorId().intValue() <= 0) {
            view.showSelectOperatorMessage();
            return false;
        }

        return true;
    }

    // Converts DTH operator display names to their request names.
    private String mapOperatorName(String operatorName) {
        // Matching is exact and case-sensitive after trimming, so "TATA SKY " becomes "TataSky"
        // but "Tata Sky" is returned unchanged. A name that matches none of the six is returned as
        // given, spaces included. No mapped result equals a later input, so at most one branch
        // applies.
        if (operatorName.trim().equals("DISH TV")) {
            operatorName = "Dishtv";
        }
        if (operatorName.trim().equals("TATA SKY")) {
            operatorName = "TataSky";
        }
        if (operatorName.trim().equals("Videocon D2H")) {
            operatorName = "Videocon";
        }
        if (operatorName.trim().equals("AIRTEL DTH")) {
            operatorName = "Airteldth";
        }
        if (operatorName.trim().equals("SUN TV")) {
            operatorName = "Sundirect";
        }
        if (operatorName.trim().equals("BIG TV")) {
            operatorName = "Bigtv";
        }
        return operatorName;
    }

    public void requestROffer() {
        // The length is checked untrimmed, so spaces count toward the 10 characters. Anything
        // shorter only shows the number error.
        if (view.getMobileNumber().length() >= 10 && !view.getMobileNumber().isEmpty()) {
            // The placeholder match here ignores case and surrounding spaces. requestViewPlan and
            // requestDthPlans compare exactly.
            if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
                view.showSelectOperatorMessage();
            } else {
                // The operator name is sent as the view gives it, without mapOperatorName, unlike
                // heavy recharge and view info.
                String operatorName = view.getOperatorName();
                // The user details are built outside the try, so an exception from encryptUserData
                // escapes this method instead of being printed.
                String encryptedUserDetails = new UserDataEncryptor().
                        encryptUserData();
                AesCrypto aesCrypto = new AesCrypto();
                String encryptedString;
                JSONObject valueJsonObject = new JSONObject();
                try {
                    valueJsonObject.put("OperatorName", operatorName);
                    valueJsonObject.put("ConsumerNo", view.getMobileNumber());
                    String valueString = valueJsonObject.toString();
                    // If encrypt throws, both log calls and the fetch are skipped and only a stack
                    // trace results; the view gets no message.
                    encryptedString = aesCrypto.encrypt(valueString);
                    logger.validate("encrypted String", encryptedString);
                    logger.validate("R-Offer Request", valueString);
                    OfferPlanService fService = new OfferPlanService();
                    // Unlike the other fetch methods in this class, no showProgress call follows
                    // this one.
                    fService.callback = this;
                    fService.fetchROffers(encryptedString, encryptedUserDetails);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            view.showMobileNumberError();
        }
    }


    public void requestViewPlan() {
        // The placeholder test is exact here, so " Select Operator" or "select operator" passes
        // and is sent as an operator name. No number check runs in this method; the length checks
        // are in onViewPlanClicked.
        if (view.getOperatorName().equals("Select Operator")) {
            view.showSelectOperatorMessage();

        } else {
            String operatorNameString;
            String circleString;
            // The circle is chosen from the operator name: "MTNL-MUMBAI" or "mtnl-mumbai top" in
            // any letter case gives "Mumbai", and anything else, including those names with extra
            // spaces, gives "Maharashtra Goa". The operator name itself is sent unchanged in both
            // branches.
            if (view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI".toLowerCase()) || view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI TOP".toLowerCase())) {
                operatorNameString = view.getOperatorName();
                circleString = "Mumbai";
            } else {
                operatorNameString = view.getOperatorName();
                circleString = "Maharashtra Goa";
            }

            String encryptedUserDetails = new UserDataEncryptor().
                    encryptUserData();
            AesCrypto aesCrypto = new AesCrypto();
            String encryptedString;
            JSONObject valueJsonObject = new JSONObject();
            try {
                valueJsonObject.put("OperatorName", operatorNameString);
                valueJsonObject.put("CircleName", circleString);
                String valueString = valueJsonObject.toString();
                encryptedString = aesCrypto.encrypt(valueString);
                logger.validate("encrypted String", encryptedString);
                logger.validate("viewplan Mob Request", valueString);
                OfferPlanService fService = new OfferPlanService();
                fService.callback = this;
                fService.fetchPlans(encryptedString, encryptedUserDetails);
                // showProgress runs only after fetchPlans returns without throwing. If building or
                // encrypting fails, the catch prints the trace and no progress or message appears.
                showProgress();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void showProgress() {
        view.showProgress();
    }

    /**
     * The checks run in order and each failure calls a different view method. getAmount holds
     * the amount text that onAmountEntered parses.
     */
    public boolean isAmountValid() {
        if (view.getMobileNumber().trim().isEmpty() || view.getMobileNumber().trim().length() <= 0) {
            view.showMobileNumberError();
            return false;
        }
        // Only exactly 0 is rejected here. A negative code passes, unlike the <= 0 test in
        // hasNumberAndOperator.
        if (view.getOperatorCode().intValue() == 0) {
            view.showOperatorError();
            return false;
        }
        // Only blank text is caught here. Non-numeric text such as "abc" passes and is rejected
        // later when onAmountEntered parses it.
        if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0) {
            view.showAmountError();
            return false;
        }
        return true;
    }

    public void requestDthPlans() {
        // Uses the same exact placeholder test as requestViewPlan. The request carries only the
        // operator name, unmapped, with no number or circle.
        if (view.getOperatorName().equals("Select Operator")) {
            view.showSelectOperatorMessage();

        } else {
            String encryptedUserDetails = new UserDataEncryptor().
                    encryptUserData();
            AesCrypto aesCrypto = new AesCrypto();
            String encryptedString;
            JSONObject valueJsonObject = new JSONObject();
            try {
                valueJsonObject.put("OperatorName", view.getOperatorName());

                String valueString = valueJsonObject.toString();
                encryptedString = aesCrypto.encrypt(valueString);
                logger.validate("encrypted String", encryptedString);
                logger.validate("Recharge Request", valueString);
                OfferPlanService fService = new OfferPlanService();
                fService.callback = this;
                fService.fetchDthPlans(encryptedString, encryptedUserDetails);
                showProgress();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * showMessage and hideProgress forward straight to the view; several reply handlers call these
     * rather than the view itself.
     */
    @Override
    public void showMessage(String value) {
        view.showMessage(value);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void onLastTransactionsSuccess(String value) {
        ArrayList<RechargeTransaction> plansResponses;
        AesCrypto aesCrypto = new AesCrypto();
        Gson gParser = new Gson();

        try {
            // The decrypted text is parsed by Gson into a list of RechargeTransaction. The
            // TypeToken subclass keeps the generic element type, which a plain class literal would
            // lose.
            value = aesCrypto.decrypt(value);
            Type type = new TypeToken<ArrayList<RechargeTransaction>>() {
            }.getType();
            plansResponses = gParser.fromJson(value, type);
            // Gson returns null for empty JSON text, and then no list is shown. A decryption or
            // parse failure is printed and likewise shows nothing.
            if (plansResponses != null) {
                view.showReportList(plansResponses);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String value) {
        // Unlike the failure handlers below, this text is shown as received, without decrypting.
        view.showMessage(value);
    }

    @Override
    public void onLastTransactionsFailure(String value) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            // The decrypted text becomes the message. If decryption throws, the user sees nothing.
            value = aesCrypto.decrypt(value);
            showMessage(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHeavyRefreshFailed(String value) {
        // Progress is hidden before decrypting, so it clears even when decryption fails. The
        // decrypted body goes only to logger.validate; after a successful decryption the user
        // always sees the fixed DTH-number message.
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(value);
            logger.validate("body", decryptedResponse);
            view.showMessage("Please check DTH Number");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlanFailed(String value) {
        hideProgress();
        ArrayList<ResultDescription> plansResponses;
        Gson gParser = new Gson();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);
            logger.validate("body", value);
            Type type = new TypeToken<ArrayList<ResultDescription>>() {
            }.getType();
            plansResponses = gParser.fromJson(value, type);
            // Only the first element's description is shown. An empty list makes get(0) throw, and
            // a null parse result throws too; both land in the catch, so no message appears,
            // though progress is already hidden.
            showMessage(plansResponses.get(0).getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRechargeResponse(String value) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptedResponse = aesCrypto.decrypt(value);
            logger.validate("decryptRechargeResponse", decryptedResponse);
            // The substring test is case-sensitive. Any reply containing that exact phrase goes to
            // showPinError, and every other reply goes to showRechargeResult.
            if (decryptedResponse.contains("Invalid Recharge Pin")) {
                view.showPinError(decryptedResponse);
            } else {
                view.showRechargeResult(decryptedResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDthUserInfoLoaded(String value) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);
            logger.validate("body", value);
            view.showViewInfoReply(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDthPlansLoaded(String value) {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();


        try {
            value = aesCrypto.decrypt(value);
            // A reply containing that exact phrase is replaced by the fixed text through
            // showMessage instead of being shown as plans.
            if (value.contains("You are not using service from last 7 days")) {
                showMessage("You are not using service from last 7 days");
            } else {
                view.showPlansReply(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperatorsResponse(String value) {
        ArrayList<Object> plansResponses;

        // The encrypted reply, not the decrypted one, is passed to logger.validate here.
        logger.validate("OperatorResponse", value);
        AesCrypto aesCrypto = new AesCrypto();
        String getResponseString;
        try {
            getResponseString = aesCrypto.decrypt(value);
            Gson gParser = new Gson();
            // The element type is Object, so Gson turns JSON objects into maps and numbers into
            // Double, and the view receives these untyped values.
            Type type = new TypeToken<ArrayList<Object>>() {
            }.getType();

            plansResponses = gParser.fromJson(getResponseString, type);
            view.showOperators(plansResponses);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDthPlansFailed(String value) {
        ArrayList<PlansResponse> plansResponses;
        Gson gParser = new Gson();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);

            logger.validate("Plan Fail Resp.", value);
            Type type = new TypeToken<ArrayList<PlansResponse>>() {
            }.getType();
            plansResponses = gParser.fromJson(value, type);
            // Follows the same first-element rule as onPlanFailed, but reads getMessage from
            // PlansResponse.
            showMessage(plansResponses.get(0).getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onHeavyRefreshLoaded(String value) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);
            logger.validate("body", value);
            // The decrypted text goes to the view as it is, with no parsing or phrase check.
            view.showHeavyRechargeReply(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onROffersLoaded(String value) {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);
            logger.validate("body", value);
            view.showROfferReply(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlansLoaded(String value) {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);
            logger.validate("getViewPlanRespo", value);
            // onPlansLoaded and onDthPlansLoaded both end in showPlansReply; only the DTH one
            // first tests for the inactivity phrase.
            view.showPlansReply(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDthUserInfoFailed(String value) {
        hideProgress();
        AesCrypto aesCrypto = new AesCrypto();
        try {
            value = aesCrypto.decrypt(value);
            logger.validate("body", value);
            // A failed user-info reply is shown through showRechargeResult, the same view method
            // that shows recharge outcomes.
            view.showRechargeResult(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void requestHeavyRecharge() {
        // Heavy recharge needs only 3 characters, against 10 for R-Offer.
        if (view.getMobileNumber().length() >= 3 && !view.getMobileNumber().isEmpty()) {
            if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
                view.showSelectOperatorMessage();
            } else {
                String encryptedUserDetails = new UserDataEncryptor().
                        encryptUserData();
                // The name is trimmed before mapping, so " AIRTEL DTH" is sent as "Airteldth".
                // requestROffer, by contrast, sends the raw name.
                String operatorName = mapOperatorName(view.getOperatorName().trim());
                AesCrypto aesCrypto = new AesCrypto();
                String encryptedString;
                JSONObject valueJsonObject = new JSONObject();
                try {
                    valueJsonObject.put("OperatorName", operatorName);
                    // ConsumerNo is the untrimmed text, so any spaces that helped reach the
                    // 3-character minimum are sent too.
                    valueJsonObject.put("ConsumerNo", view.getMobileNumber());
                    String valueString = valueJsonObject.toString();
                    // Here the plain request is logged before encryption, so it is recorded even
                    // if encrypt throws.
                    logger.validate("HeavyRecharge Request", valueString);
                    encryptedString = aesCrypto.encrypt(valueString);
                    logger.validate("Encrypted String", encryptedString);
                    OfferPlanService fService = new OfferPlanService();
                    fService.callback = this;
                    fService.fetchDthHeavyRefresh(encryptedString, encryptedUserDetails);
                    showProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            view.showMobileNumberError();
        }
    }

    public void requestViewInfo() {
        // The checks and payload match requestHeavyRecharge; only the log labels and the
        // fetchDthUserInfo call differ.
        if (view.getMobileNumber().length() >= 3 && !view.getMobileNumber().isEmpty()) {
            if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
                view.showSelectOperatorMessage();
            } else {
                String encryptedUserDetails = new UserDataEncryptor().
                        encryptUserData();
                String operatorName = mapOperatorName(view.getOperatorName().trim());
                AesCrypto aesCrypto = new AesCrypto();
                String encryptedString;
                JSONObject valueJsonObject = new JSONObject();
                try {
                    valueJsonObject.put("OperatorName", operatorName);
                    valueJsonObject.put("ConsumerNo", view.getMobileNumber());
                    String valueString = valueJsonObject.toString();
                    encryptedString = aesCrypto.encrypt(valueString);
                    logger.validate("encrypted String", encryptedString);
                    logger.validate("viewinfo Request", valueString);
                    OfferPlanService fService = new OfferPlanService();
                    fService.callback = this;
                    fService.fetchDthUserInfo(encryptedString, encryptedUserDetails);
                    showProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            view.showMobileNumberError();
        }
    }

    public void onHeavyRechargeClicked() {
        if (hasNumberAndOperator()) {
            // Length is measured after trimming here, while requestHeavyRecharge measures the
            // untrimmed text, so "12 " fails this check but would pass there.
            if (view.getMobileNumber().trim().length() < 3) {
                view.showMobileNumberError();
            } else {
                // Passing only calls view.startHeavyRecharge; no request is sent from this method.
                view.startHeavyRecharge();
            }
        }
    }

    public void onViewInfoClicked() {
        if (hasNumberAndOperator()) {
            if (view.getMobileNumber().trim().length() < 3) {
                view.showMobileNumberError();
            } else {
                // Same 3-character rule as onHeavyRechargeClicked, ending in view.startViewInfo.
                view.startViewInfo();
            }
        }
    }

    public void onROfferClicked() {
        if (hasNumberAndOperator()) {
            // R-Offer needs at least 10 characters; heavy recharge, view info and view plan need 3.
            if (view.getMobileNumber().trim().length() < 10) {
                view.showMobileNumberError();
            } else {
                view.startROffer();
            }
        }
    }

    /**
     * Field sources: OperatorId comes from getSelectedOperatorCode, Amount from getAmount, ServiceID from
     * getServiceId and RechargePin from getRechargePin. Nothing is validated here, so the checks in
     * onAmountEntered must already have passed.
     */
    public void sendRecharge() {
        String encryptedUserDetails = new UserDataEncryptor().
                encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        String encryptedString;
        JSONObject valueJsonObject = new JSONObject();
        try {
            valueJsonObject.put("OperatorId", view.getSelectedOperatorCode());
            valueJsonObject.put("Amount", view.getAmount());
            valueJsonObject.put("ConsumerNo", view.getMobileNumber());
            valueJsonObject.put("ServiceID", view.getServiceId());
            // DeviceId comes from the static UserSession2.deviceId at send time, not from the
            // view.
            valueJsonObject.put("DeviceId", UserSession2.deviceId);
            valueJsonObject.put("RechargePin", view.getRechargePin());

            String valueString = valueJsonObject.toString();
            encryptedString = aesCrypto.encrypt(valueString);
            // Unlike the fetch methods, only the encrypted form is passed to logger.validate here.
            logger.validate("encrypted String", encryptedString);
            RechargeApiClient fService = new RechargeApiClient();
            fService.rechargeController = this;
            // The third argument names the action. fetchLastTransaction uses the same client class
            // with a different action name, and both set rechargeController to this presenter
            // first.
            fService.sendRequest(encryptedString, encryptedUserDetails, "Recharge");
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The steps run in a fixed order: blank checks, then parsing, then the balance test before the
     * sign test. Only a parsed, positive amount no larger than UserSession2.rchBalance reaches
     * showConfirmDialog.
     */
    public void onAmountEntered() {
        if (isAmountValid()) {
            // The amount text must parse as a double. parseDouble ignores surrounding spaces, but
            // text such as "12a" throws NumberFormatException and shows the amount error. With a
            // balance of 50, "100" shows the insufficient-balance message, "50" passes, and "0" or
            // "-5" shows the amount error.
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            if (amount > UserSession2.rchBalance) {
                showMessage(ErrorMessages.insufficientBalanceMessage);
            } else if (amount <= 0) {
                view.showAmountError();
            } else {
                view.showConfirmDialog();
            }
        }
    }


    public void onViewPlanClicked() {
        if (hasNumberAndOperator()) {
            if (view.getMobileNumber().trim().length() < 3) {
                view.showMobileNumberError();
            } else {
                // Same 3-character rule as the other click handlers except R-Offer, ending in
                // view.startViewPlan.
                view.startViewPlan();
            }
        }
    }

    /**
     * Reads nothing from the view, builds no JSON and calls neither a check nor showProgress. Only
     * the user details and the LastTransactionInRecharge action name are passed.
     */
    public void fetchLastTransaction() {
        String encryptedUserDetails = new UserDataEncryptor().
                encryptUserData();
        RechargeApiClient fService = new RechargeApiClient();
        fService.rechargeController = this;
        fService.sendRequest("", encryptedUserDetails, "LastTransactionInRecharge");
    }

}

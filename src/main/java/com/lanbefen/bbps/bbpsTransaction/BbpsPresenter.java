/*
 * Drives the bill payment screen. Each request is built as JSON, encrypted with AesCrypto and
 * handed, together with encrypted user data, to a new BillPresenter whose view is set to this
 * object. The BillView methods take encrypted reply strings, decrypt them, check them, parse them
 * with Gson and pass the result to BbpsView. Input checks run locally and report only the first
 * missing field. Selections and the fetched bill live in static fields of AgentConfig and
 * UserSession2, not in this class, so they must be set before fetchBill and payBill read them.
 */
package com.lanbefen.bbps.bbpsTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.bbps.bbpsTransaction.agent.AgentDetails;
import com.lanbefen.bbps.bbpsTransaction.billfetch.BillFetchResponse;
import com.lanbefen.bbps.bbpsTransaction.biller.BillerListResponse;
import com.lanbefen.bbps.bbpsTransaction.category.CategoryListResponse;
import com.lanbefen.bbps.bbpsTransaction.params.ParamsResponse;
import com.lanbefen.bbps.bbpsTransaction.presenter.BillPresenter;
import com.lanbefen.bbps.bbpsTransaction.presenter.BillView;
import com.lanbefen.config.AgentConfig;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONObject;

public class BbpsPresenter implements BbpsActions, BillView {

    /**
     * Each call gets a step label and a string: the plain request or decrypted reply, and then the
     * encrypted request in a second call.
     */
    RequestValidator logger = new RequestValidator();

    /**
     * isNonEmpty decides whether a decrypted reply or a fetched bill field counts as present.
     */
    Validator validator = new Validator();

    /**
     * Screen that inputs are read from and results are reported to; it is set only in the
     * constructor.
     */
    BbpsView view;

    public BbpsPresenter(BbpsView view) {
        this.view = view;
    }

    @Override
    public void fetchBillerCategories() {

        BillPresenter billPresenter = new BillPresenter();
        // Assigned before the request so that the result has this object to return to.
        billPresenter.view = this;
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userData = userDataEncryptor.encryptUserData();
        billPresenter.fetchBillerCategories(userData);
    }

    @Override
    public void fetchBill() {

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("BillerID", AgentConfig.selectedBillerId);
            jsonObject.put("AgentID", AgentConfig.bbpsId);
            // With org.json, a null value removes the key rather than writing null, so a null
            // input is left out of the request.
            jsonObject.put("ConsumerNumber", view.getConsumerNumber());
            jsonObject.put("MobileNumber", view.getMobileNumber());

            String billAmountRequest = jsonObject.toString();

            logger.validate("FetchBillAmount", billAmountRequest);

            String encrypt = aesCrypto.encrypt(billAmountRequest);

            logger.validate("Encrypted String", encrypt);

            // A null from encrypt ends the request with the generic message, and nothing is sent.
            if (encrypt == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            BillPresenter billPresenter = new BillPresenter();
            billPresenter.view = this;
            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
            String userData = userDataEncryptor.encryptUserData();
            // Sent through billPresenter.fetchBillAmount together with the encrypted user
            // data.
            billPresenter.fetchBillAmount(encrypt, userData);

        } catch (Exception e) {
            // An exception here is only printed, and the view is given no message.
            e.printStackTrace();
        }

    }

    @Override
    public void validateBill(BillFetchResponse billFetchResponse) {

        String categoryId = view.getSelectedCategoryId();

        // An id of "-1" blocks the flow. A null id throws here.
        if (categoryId.equalsIgnoreCase("-1")) {
            view.showCategoryRequired();
            return;
        }

        String billerId = view.getSelectedBillerId();

        if (billerId.equalsIgnoreCase("-1")) {
            view.showBillerRequired();
            return;
        }

        String consumerNumber = view.getConsumerNumber();

        // Only the exact empty string counts as missing: " " passes, and a null throws.
        if (consumerNumber.equalsIgnoreCase("")) {

            view.showConsumerNumberRequired();
            return;
        }

        String mobileNumber = view.getMobileNumber();

        if (mobileNumber.equalsIgnoreCase("")) {

            view.showMobileNumberRequired();
            return;
        }

        // The consumer number is the value of the first customer param. An empty param list is
        // reported as an invalid consumer number.
        if (billFetchResponse.getCustomerParams().isEmpty()) {
            view.showValidationError("Please enter valid consumer number.");
            return;
        }

        // The isEmpty check above makes sure index 0 exists.
        String consumerNo = billFetchResponse.getCustomerParams().get(0).getValue();

        if (!validator.isNonEmpty(consumerNo)) {
            view.showValidationError("Please enter valid consumer number.");
            return;
        }

        String consumerName = billFetchResponse.getCustomerName();

        if (!validator.isNonEmpty(consumerName)) {
            view.showValidationError("Please enter valid consumer name.");
            return;
        }

        String billNumber = billFetchResponse.getBillNumber();

        if (!validator.isNonEmpty(billNumber)) {
            view.showValidationError("Please enter valid bill number.");
            return;
        }

        String billDate = billFetchResponse.getBillDate();

        if (!validator.isNonEmpty(billDate)) {
            view.showValidationError("Please enter valid bill date.");
            return;
        }

        String amount = billFetchResponse.getBillAmount();

        if (!validator.isNonEmpty(amount)) {
            view.showValidationError("Please enter valid amount.");
            return;
        }

        String transactionId = billFetchResponse.getTransactionId();

        if (!validator.isNonEmpty(transactionId)) {
            view.showValidationError("Please enter valid transaction ID.");
            return;
        }

        // Throws NumberFormatException for a non-numeric amount, and nothing here catches it. Only
        // an amount strictly above UserSession2.rchBalance is refused: with a limit of 500, "500.00"
        // passes and "500.01" is stopped.
        double dblAmount = Double.parseDouble(amount);

        if (dblAmount > UserSession2.rchBalance) {

            view.showAmountLimitError(ErrorMessages.insufficientBalanceMessage);
            return;
        }

        // Only reached after every check; sending the payment is left to payBill.
        view.proceedToPayment();
    }

    @Override
    public void fetchCustomerParams(String billerId) {

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();

        try {

            // Sent through billPresenter.fetchCustomerParams.
            jsonObject.put("BillerID", billerId);

            String getCustomerParamsReqs = jsonObject.toString();

            logger.validate("GetCustomerParamsByBillerID", getCustomerParamsReqs);

            String encrypt = aesCrypto.encrypt(getCustomerParamsReqs);

            logger.validate("Encrypted String", encrypt);

            if (encrypt == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            BillPresenter billPresenter = new BillPresenter();
            billPresenter.view = this;
            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
            String userData = userDataEncryptor.encryptUserData();
            billPresenter.fetchCustomerParams(encrypt, userData);

        } catch (Exception e) {
            // As in fetchBill, a failure is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public void checkInputs() {

        String categoryId = view.getSelectedCategoryId();

        if (categoryId.equalsIgnoreCase("-1")) {
            view.showCategoryRequired();
            return;
        }

        String billerId = view.getSelectedBillerId();

        if (billerId.equalsIgnoreCase("-1")) {
            view.showBillerRequired();
            return;
        }

        String consumerNumber = view.getConsumerNumber();

        if (consumerNumber.equalsIgnoreCase("")) {

            view.showConsumerNumberRequired();
            return;
        }

        String mobileNumber = view.getMobileNumber();

        if (mobileNumber.equalsIgnoreCase("")) {

            view.showMobileNumberRequired();
            return;
        }

        view.proceedToBillFetch();
    }

    @Override
    public void fetchBillersByCategory(String categoryId) {

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();

        try {

            // Sent through billPresenter.fetchBillersByCategory.
            jsonObject.put("BillerCategory", categoryId);

            String billersRequest = jsonObject.toString();

            logger.validate("GetBillersNameByCategory", billersRequest);

            String encrypt = aesCrypto.encrypt(billersRequest);

            logger.validate("Encrypted String", encrypt);

            if (encrypt == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            BillPresenter billPresenter = new BillPresenter();
            billPresenter.view = this;
            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
            String userData = userDataEncryptor.encryptUserData();
            billPresenter.fetchBillersByCategory(encrypt, userData);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void checkAgentRegistration() {

        BillPresenter billPresenter = new BillPresenter();
        billPresenter.view = this;
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        String userData = userDataEncryptor.encryptUserData();
        billPresenter.checkAgentRegistration(userData);
    }

    @Override
    public void showError(String message) {

        view.showMessage(message);
    }

    @Override
    public void showCustomerParams(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("getCustomerParamsResponse", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson jsonParser = new Gson();
            ParamsResponse paramsResponse = jsonParser.fromJson(decryptedResponse, new TypeToken<ParamsResponse>() {
            }.getType());

            // Gson returns null for a body such as the JSON literal null, which is why a non-empty
            // reply can still give no object.
            if (paramsResponse == null) {

                view.showMessage(ErrorMessages.wrongResponseMessage);
                return;
            }

            // A refusal still parses as a ParamsResponse, so it is found by substring and its own
            // text is shown instead of params. A null response message throws into the catch.
            if (paramsResponse.getResponseMessage().contains("You are not authorized")) {

                view.showMessage(paramsResponse.getResponseMessage());
                return;
            }

            view.showCustomerParams(paramsResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.genericErrorMessage);
        }

    }

    @Override
    public void showAgentRegistrationFailure(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("BbpsAgentRegistrationFail", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            // contains is case-sensitive, so the literal must match the decrypted text character
            // for character; otherwise the text goes to showMessage instead.
            if(decryptedResponse.contains("User not registred")){

                view.showNotRegisteredError(decryptedResponse);
                return;
            }

            view.showMessage(decryptedResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showBillDetails(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("FetchBillResponse", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.fetchErrorMessage);
                return;
            }

            Gson jsonParser = new Gson();
            BillFetchResponse billFetchResponse = jsonParser.fromJson(decryptedResponse, new TypeToken<BillFetchResponse>() {
            }.getType());

            if (billFetchResponse == null) {

                view.showMessage(ErrorMessages.fetchErrorMessage);
                return;
            }

            view.showBillDetails(billFetchResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }

    }

    @Override
    public void showAgentDetails(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("BbpsAgentRegistration", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson jsonParser = new Gson();
            // The body is a JSON array of AgentDetails, and it is forwarded to view.showAgentDetails.
            ArrayList<AgentDetails> agentDetails = jsonParser.fromJson(decryptedResponse, new TypeToken<ArrayList<AgentDetails>>() {}.getType());

            if (agentDetails == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showAgentDetails(agentDetails);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showBillDetailsFailure(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("FetchBillResponseFail", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            if(decryptedResponse.contains("User not registred")){

                view.showNotRegisteredError(decryptedResponse);
                return;
            }

            view.showMessage(decryptedResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showBillerCategories(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("List Biller Categories", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson jsonParser = new Gson();
            CategoryListResponse categoryListResponse = jsonParser.fromJson(decryptedResponse, new TypeToken<CategoryListResponse>() {}.getType());

            if (categoryListResponse == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showBillerCategories(categoryListResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showBillersByCategory(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("BillerCategoriesResponse", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            Gson jsonParser = new Gson();
            BillerListResponse billerListResponse = jsonParser.fromJson(decryptedResponse, new TypeToken<BillerListResponse>() {}.getType());

            if (billerListResponse == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showBillersByCategory(billerListResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.genericErrorMessage);
        }
    }

    @Override
    public void showBillPayment(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("BBPSPayBillResponse", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            if(decryptedResponse.contains("User not registred")){

                view.showNotRegisteredError(decryptedResponse);
                return;
            }

            view.showPayBillResponse(decryptedResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showBillPaymentFailure(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("BBPSPayBillFailResponse", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            if(decryptedResponse.contains("User not registred")){

                view.showNotRegisteredError(decryptedResponse);
                return;
            }

            view.showMessage(decryptedResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void showFailure(String response) {

        AesCrypto aesCrypto = new AesCrypto();

        try {

            String decryptedResponse = aesCrypto.decrypt(response);

            logger.validate("BillerCategoriesFail", decryptedResponse);

            if (!validator.isNonEmpty(decryptedResponse)) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            view.showMessage(decryptedResponse);

        } catch (Exception e) {

            e.printStackTrace();

            view.showMessage(ErrorMessages.fetchErrorMessage);
        }
    }

    @Override
    public void payBill() {

        AesCrypto aesCrypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();

        try {

            // The bill comes from AgentConfig.billResponse, not from the view, so it must be stored
            // before payBill runs. If it is null, the NullPointerException is caught and the
            // generic message is shown.
            BillFetchResponse billFetchResponse = AgentConfig.billResponse;

            jsonObject.put("Amount", billFetchResponse.getBillAmount());
            jsonObject.put("RequestID", billFetchResponse.getTransactionId());

            jsonObject.put("AgentID", AgentConfig.bbpsId);

            // Read from the view at payment time, not taken from the fetched bill.
            jsonObject.put("MobileNumber", view.getMobileNumber());
            jsonObject.put("ConsumerNumber", view.getConsumerNumber());

            // No isEmpty check is made here; an empty param list throws into the catch and shows
            // the generic message.
            jsonObject.put("ConsumerNo", billFetchResponse.getCustomerParams().get(0).getValue());
            // Optional1 to Optional5 carry the bill's name, number, period, date and due date, and
            // any null one is dropped from the JSON.
            jsonObject.put("Optional1", billFetchResponse.getCustomerName());
            jsonObject.put("Optional2", billFetchResponse.getBillNumber());
            jsonObject.put("Optional3", billFetchResponse.getBillPeriod());
            jsonObject.put("Optional4", billFetchResponse.getBillDate());
            jsonObject.put("Optional5", billFetchResponse.getBillDueDate());
            jsonObject.put("Optional6", AgentConfig.optional6);

            jsonObject.put("BillerID", AgentConfig.selectedBillerId);
            jsonObject.put("BillerName", AgentConfig.selectedBillerName);
            jsonObject.put("IPAddress", UserSession2.ipAddress);

            String payBillRequest = jsonObject.toString();

            logger.validate("FetchBillAmount", payBillRequest);

            String encrypt = aesCrypto.encrypt(payBillRequest);

            logger.validate("Encrypted String", encrypt);

            if (encrypt == null) {

                view.showMessage(ErrorMessages.genericErrorMessage);
                return;
            }

            BillPresenter billPresenter = new BillPresenter();
            billPresenter.view = this;
            UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
            String userData = userDataEncryptor.encryptUserData();
            // fetchBillPayment is used for this request, and the reply is decrypted by
            // showBillPayment or showBillPaymentFailure.
            billPresenter.fetchBillPayment(encrypt, userData);

        } catch (Exception e) {
            e.printStackTrace();

            view.showMessage(ErrorMessages.genericErrorMessage);
        }
    }
}

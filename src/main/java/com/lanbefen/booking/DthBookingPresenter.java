/*
 * Drives the DTH booking screen. Each load method reads selections from DthBookingView, wraps them
 * in a JSON object encrypted by AesCrypto, and sends it with encrypted user data. Replies come
 * back through the RechargeCallback methods, which decrypt the body, parse it with Gson and push
 * lists, a price or a message back to the view. The requests follow the view's spinner listeners,
 * from operators to set-up boxes, then packages, then a price. Booking runs validateForm, then the
 * view's confirm dialog, then submitBooking.
 */
package com.lanbefen.booking;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.data.DthPackage;
import com.lanbefen.data.Operator;
import com.lanbefen.data.RechargeCallback;
import com.lanbefen.data.RechargePlan;
import com.lanbefen.data.RechargeRequester;
import com.lanbefen.data.SetUpBox;
import com.lanbefen.data.State;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each lookup through a new RechargeRequester with this object as its listener.
 */
public class DthBookingPresenter implements RechargeCallback {
    /**
     * Source of every form value the requests use and target of every parsed reply.
     */
    DthBookingView view;
    /**
     * Receives a label plus a request or reply string at each step through validate.
     */
    RequestValidator logger = new RequestValidator();


    public DthBookingPresenter(DthBookingView view) {
        this.view = view;
    }

    public void submitBooking() {
        // Builds the booking body from twelve view and session values. StateID and DTHPackageID
        // come from the view's cached ids and SetUpBoxID from the box spinner. On any exception
        // the trace is printed and no view method is called.
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserData = encryptor.encryptUserData();
        AesCrypto crypto = new AesCrypto();

        try {
            JSONObject object = new JSONObject();

            object.put("CustomerName", view.getCustomerName());
            object.put("Address", view.getAddress());
            object.put("Landmark", view.getLandmark());
            object.put("StateID", view.getStateId());
            object.put("ConsumerNumber", view.getConsumerNumber());
            object.put("OperatorID", view.getOperatorId());
            object.put("SetUpBoxID", view.getSetUpBoxId());
            object.put("DTHPackageID", view.getPackageId());
            object.put("DeviceId", UserSession2.deviceId);
            object.put("AlternateNumber", view.getAlternateNumber());
            object.put("DOB", view.getDob());
            object.put("Pincode", view.getPincode());

            String bodyParameters = object.toString();
            // Only the encrypted text goes to bookDth; the plain JSON is passed to the logger
            // beside it.
            String encryptedRequest = crypto.encrypt(bodyParameters);
            logger.validate("encrypted String", encryptedRequest);
            logger.validate("Dth booking Request", bodyParameters);

            RechargeRequester requester = new RechargeRequester();
            requester.listener = this;
            requester.bookDth(encryptedRequest, encryptedUserData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void confirmBooking() {
        // Nothing is sent here; the request starts only when the user confirms in the view's
        // dialog.
        if (validateForm()) {
            view.showConfirmDialog();
        }
    }

    public void loadOperators() {
        // Sends an empty body because the operator list needs no parameters; the reply goes to
        // onOperatorsSuccess or onOperatorsFailure.
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserData = encryptor.encryptUserData();
        RechargeRequester requester = new RechargeRequester();
        requester.listener = this;
        requester.getOperators("", encryptedUserData);
    }


    public void loadPackages() {
        // Rejects only position 0, the operator header; the fragment calls this from the box
        // listener, and only for a real box id.
        if (view.getOperatorPosition() == 0) {
            view.showOperatorError();
            return;
        }
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserData = encryptor.encryptUserData();
        AesCrypto crypto = new AesCrypto();

        try {
            JSONObject object = new JSONObject();

            // The box id comes from the spinner row, e.g. box 5 gives the plain body
            // {"SetUpBoxID":5}.
            object.put("SetUpBoxID", view.getSetUpBoxId());

            String bodyParameters = object.toString();
            String encryptedRequest = crypto.encrypt(bodyParameters);
            logger.validate("encrypted String", encryptedRequest);
            logger.validate("selected setup box by op. id Request", bodyParameters);
            RechargeRequester requester = new RechargeRequester();
            requester.listener = this;
            // Sent through getPackages; the package list comes back in onPackagesSuccess.
            requester.getPackages(encryptedRequest, encryptedUserData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPrice() {
        // Rejects the operator header (0) and no selection (-1). The body carries only the package
        // id, e.g. package 12 gives {"DTHPackageID":12}, which is then encrypted.
        if (view.getOperatorPosition() <= 0) {
            view.showOperatorError();
            return;
        }
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserData = encryptor.encryptUserData();
        AesCrypto crypto = new AesCrypto();

        try {
            JSONObject object = new JSONObject();
            object.put("DTHPackageID", view.getPackageId());
            String bodyParameters = object.toString();
            String encryptedRequest = crypto.encrypt(bodyParameters);
            logger.validate("encrypted String", encryptedRequest);
            logger.validate("selected price by dth. id Request", bodyParameters);
            RechargeRequester requester = new RechargeRequester();
            requester.listener = this;
            requester.getPrice(encryptedRequest, encryptedUserData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadSetUpBoxes() {
        // Rejects only -1 (no selection); the header row at position 0 is already filtered out by
        // the fragment's operator listener.
        if (view.getOperatorPosition() < 0) {
            view.showOperatorError();
            return;
        }
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserData = encryptor.encryptUserData();
        AesCrypto crypto = new AesCrypto();

        try {
            JSONObject object = new JSONObject();

            // getOperatorId returns a String, so the id is sent quoted, e.g. operator 7 gives
            // {"OperatorID":"7"}.
            object.put("OperatorID", view.getOperatorId());

            String bodyParameters = object.toString();
            String encryptedRequest = crypto.encrypt(bodyParameters);
            logger.validate("encrypted String", encryptedRequest);
            logger.validate("selected setup box by op. id Request", bodyParameters);
            RechargeRequester requester = new RechargeRequester();
            requester.listener = this;
            requester.getSetUpBoxes(encryptedRequest, encryptedUserData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadStates() {
        // Has no view checks and sends an empty body.
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encryptedUserData = encryptor.encryptUserData();
        RechargeRequester requester = new RechargeRequester();
        requester.listener = this;
        // Sent through getStates; onStatesSuccess parses the reply as states.
        requester.getStates("", encryptedUserData);
    }


    /**
     * Stops at the first failing check, so this order decides which error shows. Position checks
     * for operator, box and package reject the header (0) and no selection (-1); the state check
     * rejects only -1. Name and address are not
     * trimmed, so input of only spaces passes them.
     */
    public boolean validateForm() {

        if (view.getOperatorPosition() <= 0) {
            view.showOperatorError();
            return false;
        }
        if (view.getSetUpBoxPosition() <= 0) {
            view.showSetUpBoxError();
            return false;
        }

        if (view.getPackagePosition() <= 0) {
            view.showPackageError();
            return false;
        }
        if (view.getCustomerName().isEmpty()) {
            view.showCustomerNameError();
            return false;
        }
        if (view.getAddress().isEmpty()) {
            view.showAddressError();
            return false;
        }
        if (view.getStatePosition() < 0) {
            view.showStateError();
            return false;
        }
        if (view.getConsumerNumber().isEmpty()) {
            view.showMobileError();
            return false;
        }
        if (view.getAlternateNumber().isEmpty()) {
            view.showAlternateNumberError();
            return false;
        }
        if (view.getDob().isEmpty()) {
            view.showDobError();
            return false;
        }
        if (view.getPincode().isEmpty()) {
            view.showPincodeError();
            return false;
        }
        return true;

    }

    @Override
    public void onUnexpectedStatus(String response) {

    }

    @Override
    public void onPriceSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            Gson parser = new Gson();

            RechargePlan result = parser.fromJson(decryptedBody, RechargePlan.class);
            view.showPriceDetails(result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPriceFailure(String response) {

    }

    @Override
    public void onSetUpBoxSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            Gson parser = new Gson();
            // The anonymous TypeToken subclass keeps the generic ArrayList<SetUpBox> type so Gson
            // builds SetUpBox elements instead of maps.
            TypeToken<ArrayList<SetUpBox>> token = new TypeToken<ArrayList<SetUpBox>>() {
            };
            List<SetUpBox> setUpBoxList = parser.fromJson(decryptedBody, token.getType());
            view.showSetUpBoxes(setUpBoxList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetUpBoxFailure(String response) {

    }

    @Override
    public void onPackagesSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            // Any occurrence of "[]" in the body counts as no packages, not just a body that is a
            // whole empty list; showMessage then also resets the form.
            if (decryptedBody == null || decryptedBody.isEmpty() || decryptedBody.contains("[]")) {
                view.showMessage("No package available");
                return;
            }
            Gson parser = new Gson();
            TypeToken<ArrayList<DthPackage>> token = new TypeToken<ArrayList<DthPackage>>() {
            };
            List<DthPackage> packages = parser.fromJson(decryptedBody, token.getType());
            view.showPackages(packages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPackagesFailure(String response) {

    }

    @Override
    public void onBookingSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            logger.validate("Dth Booking Decrypted body", decryptedBody);

            // onBookingFailure sends its decrypted body to this same method.
            view.onBookingResult(decryptedBody);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBookingFailure(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            view.onBookingResult(decryptedBody);
            logger.validate("Dth Booking DecryptedF body", decryptedBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatesSuccess(String response) {
        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            Gson parser = new Gson();
            TypeToken<ArrayList<State>> token = new TypeToken<ArrayList<State>>() {
            };
            List<State> states = parser.fromJson(decryptedBody, token.getType());

            view.showStates(states);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperatorsFailure(String response) {
        AesCrypto crypto = new AesCrypto();

        try {
            String decryptedBody = crypto.decrypt(response);
            view.showMessage(decryptedBody);
            logger.validate("Dth OperatorF body", decryptedBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperatorsSuccess(String response) {
        // The raw encrypted reply is logged before decryption and the decrypted text after it.
        logger.validate("DTH Operator SUCCESS Response", response);


        AesCrypto crypto = new AesCrypto();
        try {
            String decryptedBody = crypto.decrypt(response);
            logger.validate("DTH Operator SUCCESS ", decryptedBody);
            Gson parser = new Gson();

            TypeToken<ArrayList<Operator>> token = new TypeToken<ArrayList<Operator>>() {
            };
            List<Operator> operators = parser.fromJson(decryptedBody, token.getType());
            view.showOperators(operators);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

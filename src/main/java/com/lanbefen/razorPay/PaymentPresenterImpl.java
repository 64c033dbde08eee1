/*
 * Implements the payment logic between the screen and the network layer. pay and
 * checkPaymentStatus each build a small JSON request and encrypt it with AesCrypto. Each passes
 * that request, with the encrypted user data, to a new RazorPayRequests whose callback is this
 * presenter, then shows the loading indicator. The four handle methods each hide the indicator,
 * decrypt the reply and send it to the view. An order reply goes to onOrderResponse, and the
 * others are shown as a message or an error. The only state held is the view reference and the
 * validator.
 */
package com.lanbefen.razorPay;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.razorPay.request.RazorPayRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenterImpl implements PaymentPresenter {

    /**
     * The screen being driven; every read of input and every visible result goes through it.
     */
    PaymentView view;
    RequestValidator logger = new RequestValidator();

    public PaymentPresenterImpl(PaymentView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void pay() {
        // The balance type is checked before the amount, so with both unset the user sees only the
        // balance type error. The comparison ignores case, and this literal must equal the
        // unselected entry's text for the check to fire.
        if (view.getBalanceType().equalsIgnoreCase("Select Balance Type")) {
            view.showBalanceTypeError();
        } else if (view.getAmount().isEmpty() || view.getAmount().equalsIgnoreCase("")) {
            view.showAmountError();
        } else {
            // The encrypted user data travels with the encrypted request as a separate argument.
            UserDataEncryptor encryptor = new UserDataEncryptor();
            String encriptData = encryptor.encryptUserData();
            AesCrypto mCrypto = new AesCrypto();
            JSONObject jsonObject = new JSONObject();
            try {
                // For amount 500 and balance type DMT, the request holds Amount "500" and
                // BalanceType "DMT"; the amount is sent as the typed string, not as a number.
                jsonObject.put("Amount", view.getAmount());
                jsonObject.put("BalanceType", view.getBalanceType());
                String request = jsonObject.toString();
                logger.validate("Order Id Request", request);
                String encrypted = mCrypto.encrypt(request);
                logger.validate("encrypted String", encrypted);
                // An empty encryption result stops here, with no request sent and no loading
                // indicator shown.
                if (!encrypted.equals("")) {

                    RazorPayRequests requests = new RazorPayRequests();
                    // Set before getOrderId so the request object already holds this presenter
                    // when the call starts.
                    requests.callback = this;
                    requests.getOrderId(encrypted, encriptData);
                    // Loading is shown only after the request is issued; each handle method hides
                    // it again.
                    showLoading();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }


    @Override
    public void handleBalanceResponse(String data) {
        // The indicator is hidden before decrypting, so a failed decryption still clears it.
        hideLoading();
        AesCrypto mAesCrypto = new AesCrypto();
        try {
            String decrypt = mAesCrypto.decrypt(data);
            logger.validate("decrypt updateBalance Response", decrypt);
            // The decrypted balance reply is shown through showError, not showMessage.
            view.showError(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleOrderResponse(String data) {

        hideLoading();
        AesCrypto mAesCrypto = new AesCrypto();
        try {
            String decrypt = mAesCrypto.decrypt(data);
            logger.validate("decrypt OrderID Response", decrypt);
            // The plain JSON is passed on; the view parses it and opens the checkout.
            view.onOrderResponse(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailResponse(String data) {
        hideLoading();
        // The raw reply reaches the validator before decryption, so the validator first receives
        // the encrypted form.
        logger.validate("OrderId Success Resp", data);
        AesCrypto mAesCrypto = new AesCrypto();
        try {
            String decrypt = mAesCrypto.decrypt(data);
            logger.validate("FailResponseDe", decrypt);
            view.showError(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleBalanceFailure(String data) {
        hideLoading();
        AesCrypto mAesCrypto = new AesCrypto();
        try {
            String decrypt = mAesCrypto.decrypt(data);
            logger.validate("decrypt updateBalance Response", decrypt);
            // Unlike handleBalanceResponse, this reply is shown as an ordinary message.
            view.showMessage(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkPaymentStatus(String orderId, String paymentId) {
        // Follows the same steps as pay but without input checks: the ids are sent as given, and a
        // null value makes org.json drop that key from the request.
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String encriptData = encryptor.encryptUserData();
        AesCrypto mCrypto = new AesCrypto();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderID", orderId);
            jsonObject.put("PaymentID", paymentId);
            String request = jsonObject.toString();
            logger.validate("Staus Check Request", request);
            String encrypted = mCrypto.encrypt(request);
            logger.validate("encrypted String", encrypted);
            if (!encrypted.equals("")) {

                RazorPayRequests requests = new RazorPayRequests();
                requests.callback = this;
                requests.checkStatus(encrypted, encriptData);
                showLoading();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showLoading() {
        view.showLoading();
    }
}

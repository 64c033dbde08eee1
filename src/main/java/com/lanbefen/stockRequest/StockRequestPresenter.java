/*
 * Checks and sends a stock request built from the fields StockRequestView2 exposes, and loads the
 * bank list. submitRequest runs isInputValid and, only when it passes, asks the view for a
 * confirmation dialog. sendRequest puts the fields into JSON with Type "T", encrypts it and, when
 * the ciphertext is not empty, gives it to a RechargeApiClient labelled "StockRequest" with this
 * object as controller. Replies are decrypted and forwarded to the view's message or error
 * display, and bank names are parsed into BankAccount objects for showBanks. It implements
 * StockRequestView and BankNamesCallback, relaying those calls to the StockRequestView2 it holds.
 */
package com.lanbefen.stockRequest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.api.RechargeApiClient;
import com.lanbefen.v.bank.BankNamesCallback;
import com.lanbefen.v.bank.BankNamesLoader;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StockRequestPresenter implements StockRequestView, BankNamesCallback {
    StockRequestView2 view;
    RequestValidator logger = new RequestValidator();

    public StockRequestPresenter(StockRequestView2 view) {
        this.view = view;
    }

    /**
     * Forwards the error text unchanged; onRequestFailure routes its decrypted text through here.
     */
    @Override
    public void showError(String error) {
        view.showError(error);
    }

    /**
     * Runs first on every reply and failure of the stock request.
     */
    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Empty text is dropped; any other text goes to showMessage, not showError.
     */
    @Override
    public void onError(String message) {
        if (!message.equalsIgnoreCase("")) {
            view.showMessage(message);
        }
    }

    /**
     * Only a signature goes with this request. The callback is this presenter, whose onBankNames
     * decodes the list.
     */
    @Override
    public void loadBanks() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String signatureString = encryptor.encryptUserData();
        BankNamesLoader bankNamesLoader = new BankNamesLoader();
        bankNamesLoader.callback = this;
        bankNamesLoader.loadBankNames(signatureString);
    }

    /**
     * Sends the fields exactly as the view returns them, untrimmed, and checks none of them, so
     * isInputValid has to pass first. An empty ciphertext silently sends nothing.
     */
    @Override
    public void sendRequest() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String signatureString = encryptor.encryptUserData();

        AesCrypto aesHelper = new AesCrypto();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("PayMode", view.getPayMode());
            jsonObject.put("BankName", view.getBankName());
            jsonObject.put("ParentID", view.getParentId());
            jsonObject.put("Remark", view.getRemark());
            jsonObject.put("BalanceType", view.getBalanceType());
            jsonObject.put("UTRNo", view.getUtrNumber());
            jsonObject.put("Type", "T");
            String body = jsonObject.toString();
            logger.validate("Balance Request", body);
            String encryptedBody = aesHelper.encrypt(body);
            logger.validate("encrypted String", encryptedBody);
            if (!encryptedBody.equals("")) {
                RechargeApiClient dataFetcher = new RechargeApiClient();
                dataFetcher.stockRequestController = this;
                dataFetcher.sendRequest(encryptedBody, signatureString, "StockRequest");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted reply text goes straight to the view as the message; a decrypt exception is
     * only printed.
     */
    @Override
    public void onRequestSuccess(String response) {
        logger.validate("EncryptedResponse", response);
        AesCrypto aesHelper = new AesCrypto();

        try {
            String decryptedString = aesHelper.decrypt(response);
            logger.validate("Decrypted body", decryptedString);
            showMessage(decryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON array of bank accounts; if decrypting or parsing throws, the exception is
     * printed and showBanks is not called.
     */
    @Override
    public void onBankNames(String encryptedBody) {
        AesCrypto aesHelper = new AesCrypto();

        try {
            String response = aesHelper.decrypt(encryptedBody);
            RequestValidator requestValidator = new RequestValidator();
            requestValidator.validate("getBanksNames", response);

            Gson jsonParser = new Gson();
            ArrayList<BankAccount> statusResponse = jsonParser.fromJson(response,
                    new TypeToken<ArrayList<BankAccount>>() {
                    }.getType());
            view.showBanks(statusResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the raw failure, then shows its decrypted text as an error.
     */
    @Override
    public void onRequestFailure(String error) {
        logger.validate("Decrypted Fbody", error);
        AesCrypto aesHelper = new AesCrypto();

        try {
            String decrypt = aesHelper.decrypt(error);
            logger.validate("DecryptedFF body", decrypt);
            showError(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only opens the confirmation dialog; the request itself goes out through sendRequest.
     */
    @Override
    public void submitRequest() {
        if (isInputValid()) {
            view.showConfirmDialog();
        }
    }

    public void showMessage(String resultText) {
        view.showMessage(resultText);
    }


    /**
     * Checks in order: a non-blank amount, a chosen balance type, a chosen pay mode, then the bank
     * and UTR rules for that mode. For example, "NEFT" with bank "Select Bank" shows the bank
     * error, and "NEFT" with a bank but an empty UTR shows the UTR error. Modes that are not
     * listed pass once amount, balance type and pay mode are set. Each failure shows one error and
     * returns false.
     */
    public boolean isInputValid() {
        if (!view.getAmount().trim().isEmpty() && view.getAmount().trim().length() > 0) {
            // The contains test also catches placeholder text with other words around it.
            if (view.getBalanceType().equalsIgnoreCase("Select Balance Type")
                    || view.getBalanceType().contains("Select Balance Type")) {
                view.showSelectBalanceTypeError();
                return false;
            } else {
                // Pay mode comparisons ignore case throughout this chain.
                if (view.getPayMode().toLowerCase().equals("Select Pay Mode".toLowerCase())) {
                    view.showSelectPayModeError();
                    return false;
                } else if (view.getPayMode().toLowerCase().equals("Select Type".toLowerCase())) {
                    if (view.getBankName().equalsIgnoreCase("Select Bank")) {
                        view.showBankError();
                        return false;
                    }
                } else if (view.getPayMode().toLowerCase().equals("Cash Deposit in Bank".toLowerCase())) {
                    if (view.getBankName().equalsIgnoreCase("Select Bank")) {
                        view.showBankError();
                        return false;
                    }
                } else if (view.getPayMode().equalsIgnoreCase("Online Transfer")
                        || view.getPayMode().equalsIgnoreCase("NEFT")
                        || view.getPayMode().equalsIgnoreCase("IMPS")
                        || view.getPayMode().equalsIgnoreCase("RTGS")) {
                    if (view.getBankName().equalsIgnoreCase("Select Bank")) {
                        view.showBankError();
                        return false;
                    } else if (view.getUtrNumber().isEmpty() || view.getUtrNumber().equalsIgnoreCase("")) {
                        view.showUtrError();
                        return false;
                    }
                }
                // Check exchange adjustment
                if (view.getPayMode().equalsIgnoreCase("Exchange Adjustment")) {
                    if (view.getUtrNumber().isEmpty() || view.getUtrNumber().equalsIgnoreCase("")) {

                        view.showUtrError();
                        return false;
                    }
                }
                return true;
            }
        } else {
            view.showEnterAmountError();
            return false;
        }
    }

}

/*
 * Sends the sender screen's requests and turns their replies into SenderView calls. Each request
 * builds a small JSON object and AES-encrypts it. An empty ciphertext is treated as a network
 * error; otherwise the request goes, with a signature string, to a new BeneficiaryApiClient whose
 * listener is this presenter. Each reply handler decrypts the body and hands it to
 * logger.validate. Apart from delete failures, a null, empty or "[]" text counts as a network
 * error, and some replies are parsed with Gson. The usual chain is validate, view.searchSender,
 * searchSender, onDetailsResponse, showSenderDetails, fetchBeneficiaries and
 * onBeneficiaryResponse, with the SenderDetails statics carrying the number and ids between steps.
 */
package com.lanbefen.beneficiary.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.beneficiary.api2.BeneficiaryApiClient;
import com.lanbefen.beneficiary.model2.CustomerLimitResponse;
import com.lanbefen.beneficiary.model2.StatusResponse;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.SenderDetails;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderPresenterImpl implements SenderPresenter {
    private SenderView view;
    private RequestValidator logger = new RequestValidator();

    public SenderPresenterImpl(SenderView view) {
        this.view = view;
    }

    /**
     * Passes the text to the view unchanged; SenderFragment's showMessage also requests a new
     * balance.
     */
    @Override
    public void onError(String errorAlert) {
        logger.validate("errorAlert", errorAlert);
        view.showMessage(errorAlert);
    }

    /**
     * Parses the decrypted lookup reply into a CustomerLimitResponse. A null parse result, or any
     * decrypt or parse exception, also ends in showNetworkError, which hides the loading dialog.
     */
    @Override
    public void onDetailsResponse(String body) {
        AesCrypto aesHelper = new AesCrypto();
        try {
            String decrypt = aesHelper.decrypt(body);
            logger.validate("senderDetailsResponse", decrypt);
            if (decrypt != null && !decrypt.isEmpty() && !decrypt.equals("[]")) {
                CustomerLimitResponse statusResponse = new Gson().fromJson(decrypt,
                        CustomerLimitResponse.class);
                if (statusResponse != null) {
                    view.showSenderDetails(statusResponse);
                } else {
                    view.showNetworkError();
                }

            } else {
                view.showNetworkError();
            }

        } catch (Exception e) {
            e.printStackTrace();
            view.showNetworkError();
        }
    }

    /**
     * Unlike the other handlers, empty or "[]" text is shown as it is, and only a null decrypt
     * result falls back to the fixed message.
     */
    @Override
    public void onDeleteFailed(String errorAlert) {
        AesCrypto aesHelper = new AesCrypto();
        try {
            String decrypt = aesHelper.decrypt(errorAlert);
            logger.validate("senderDetailsFailResponse", decrypt);
            if (decrypt == null) {
                decrypt = "Unable to delete beneficiary";
            }
            view.showMessage(decrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The match ignores case, so "SENDER NOT FOUND" anywhere in a longer message opens the
     * add-sender screen; any other text becomes an alert.
     */
    @Override
    public void onDetailsFailed(String errorAlert) {
        AesCrypto aesHelper = new AesCrypto();
        try {
            String decrypt = aesHelper.decrypt(errorAlert);
            logger.validate("senderDetailsFailResponse", decrypt);
            if (decrypt != null && !decrypt.isEmpty() && !decrypt.equals("[]")) {
                if (decrypt.toLowerCase().contains("Sender not found".toLowerCase())) {
                    view.openAddSender();
                } else {
                    view.showMessage(decrypt);
                }
            } else {
                view.showNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The check uses SenderDetails.mobileNumber, which showSenderDetails set from the server
     * reply, while the request carries the number typed in the view. On failure the loading dialog
     * is hidden before the input error appears.
     */
    @Override
    public void fetchBeneficiaries() {
        Validator validator = new Validator();
        if (!validator.isTenChars(SenderDetails.mobileNumber)) {
            view.hideLoading();
            view.showEmptyNumberError();
            return;
        }
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String signatureString = encryptor.encryptUserData();
        AesCrypto aesHelper = new AesCrypto();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderMobileNumber", view.getSenderNumber());
            String request = jsonObject.toString();
            logger.validate("request", request);
            String encryptedBody = aesHelper.encrypt(request);
            logger.validate("encrypted String", encryptedBody);
            // An empty ciphertext is treated as an encryption failure, and no request is sent.
            if (encryptedBody.equals("")) {
                view.showNetworkError();
            } else {
                BeneficiaryApiClient beneficiaryDataFetcher = new BeneficiaryApiClient();
                beneficiaryDataFetcher.listener = this;
                beneficiaryDataFetcher.fetchBeneficiaryDetails(encryptedBody, signatureString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted delete reply becomes the dialog text; closing the dialog starts a fresh
     * search.
     */
    @Override
    public void onDeleteResponse(String body) {
        AesCrypto aesHelper = new AesCrypto();
        try {
            String decrypt = aesHelper.decrypt(body);
            logger.validate("senderDetailsResponse", decrypt);
            if (decrypt != null && !decrypt.isEmpty() && !decrypt.equals("[]")) {
                view.showSenderDialog(decrypt);
            } else {
                view.showNetworkError();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids must pass Validator.isNonEmpty. The key given to showFetchError completes that
     * alert's sentence.
     */
    @Override
    public void deleteBeneficiary() {
        Validator validator = new Validator();
        if (!validator.isNonEmpty(SenderDetails.senderId)) {
            view.showFetchError("SenderID.");
            return;
        }
        // beneficiaryId
        if (!validator.isNonEmpty(SenderDetails.beneficiaryId)) {
            view.showFetchError("Beneficiary ID.");
            return;
        }

        UserDataEncryptor encryptor = new UserDataEncryptor();
        String signatureString = encryptor.encryptUserData();
        AesCrypto aesHelper = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries only the two ids, not the mobile number.
            jsonObject.put("SenderId", SenderDetails.senderId);
            jsonObject.put("BeneficiaryId", SenderDetails.beneficiaryId);

            String request = jsonObject.toString();
            logger.validate("beneficiary delete request", request);
            String encryptedBody = aesHelper.encrypt(request);
            if (encryptedBody.equals("")) {
                view.showNetworkError();
            } else {
                BeneficiaryApiClient beneficiaryDataFetcher = new BeneficiaryApiClient();
                beneficiaryDataFetcher.listener = this;
                beneficiaryDataFetcher.deleteBeneficiary(encryptedBody, signatureString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The contains test ignores only case, so the literal must match the reply's wording letter
     * for letter. A match opens add-beneficiary; other text becomes an alert.
     */
    @Override
    public void onBeneficiaryFailed(String errorAlert) {
        AesCrypto aesHelper = new AesCrypto();
        try {
            String decrypt = aesHelper.decrypt(errorAlert);
            logger.validate("senderDetailsBeneFailResponse", decrypt);
            if (decrypt != null && !decrypt.isEmpty() && !decrypt.equals("[]")) {
                if (decrypt.toLowerCase().contains("No Beneficary found".toLowerCase())) {
                    view.openAddBeneficiary();
                } else {
                    view.showMessage(decrypt);
                }
            } else {
                view.showNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The decrypted text's first character decides the path. An object whose status is FAILURE in
     * any case opens add-beneficiary, any other object reports a fetch error, and an array is
     * parsed into StatusResponse items for the list.
     */
    @Override
    public void onBeneficiaryResponse(String body) {
        AesCrypto aesHelper = new AesCrypto();
        try {
            String decrypt = aesHelper.decrypt(body);
            logger.validate("senderDetailsBeneResponse", decrypt);
            if (decrypt != null && !decrypt.isEmpty() && !decrypt.equals("[]")) {
                Gson jsonParser = new Gson();
                // A single object carries a status; the beneficiary list comes as an array.
                if (decrypt.trim().startsWith("{")
                        && "FAILURE".equalsIgnoreCase(jsonParser.fromJson(decrypt, StatusResponse.class).getStatus())) {
                    view.openAddBeneficiary();
                    return;
                } else if (decrypt.trim().startsWith("{")) {
                    view.showFetchError("beneficiary list.");
                } else {
                    List<StatusResponse> statusResponseList = jsonParser.fromJson(decrypt,
                            new TypeToken<List<StatusResponse>>() {
                            }.getType());
                    if (statusResponseList != null) {
                        view.showBeneficiaries(statusResponseList);
                    } else {
                        view.showFetchError("beneficiary list.");
                    }
                }
            } else {
                view.showNetworkError();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed number with UserSession2.bcId; the fragment shows the loading dialog right
     * after this returns.
     */
    @Override
    public void searchSender() {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String signatureString = encryptor.encryptUserData();

        AesCrypto aesHelper = new AesCrypto();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNumber", view.getSenderNumber());
            jsonObject.put("BC_ID", UserSession2.bcId);
            String request = jsonObject.toString();
            logger.validate("request", request);
            String encryptedBody = aesHelper.encrypt(request);
            logger.validate("encrypted String", encryptedBody);
            if (encryptedBody.equals("")) {
                view.showNetworkError();
            } else {
                BeneficiaryApiClient beneficiaryDataFetcher = new BeneficiaryApiClient();
                beneficiaryDataFetcher.listener = this;
                beneficiaryDataFetcher.selectBeneficiary(encryptedBody, signatureString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for both the text watcher and the search button. A number failing isTenChars
     * shows the input error; otherwise control returns to the view's searchSender, which checks
     * the network first.
     */
    @Override
    public void validate() {
        Validator validator = new Validator();
        if (!validator.isTenChars(view.getSenderNumber().trim())) {
            view.showEmptyNumberError();
        } else {
            view.searchSender();
        }
    }
}

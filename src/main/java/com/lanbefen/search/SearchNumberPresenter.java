/*
 * Turns the fragment's actions into sender and beneficiary requests and routes each reply to the
 * view. Request methods read the sender and beneficiary ids from SharedData, so showSenderDetails
 * and the adapter's select must have stored them first. loadBeneficiaries and deleteBeneficiary
 * report a missing id before anything is sent. Each send builds JSON and passes it through
 * encrypt; only a non-empty result goes to a fresh BeneficiaryRepository whose two callback fields
 * point here. Each reply callback first runs decryptBody and then parses or forwards the text.
 * Exceptions are printed and are not passed to the view.
 */
package com.lanbefen.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.allEDMT.aAddSenderBeneficiary.listener.AddSenderListener;
import com.lanbefen.beneficiary.api.BeneficiaryRepository;
import com.lanbefen.beneficiary.model.Beneficiary;
import com.lanbefen.beneficiary.model.SenderDetails;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;
import com.lanbefen.userContent.SharedData;
import com.lanbefen.userContent.Validator;

import java.util.List;

import org.json.JSONObject;

/**
 * Presenter of the AllE sender search. Each request is JSON, encrypted, and sent with the signed
 * user data through BeneficiaryRepository, which answers through this presenter. Replies are
 * decrypted before use; a null, empty or "[]" reply is reported as a fetch error.
 */
public class SearchNumberPresenter implements BeneficiaryUiCallback,
        com.lanbefen.moneytransfer.beneficiary.BeneficiaryUiCallback, AddSenderListener {

    /**
     * Receives each result and error; it is set once in the constructor.
     */
    private SearchView view;
    private RequestValidator logger = new RequestValidator();

    public SearchNumberPresenter(SearchView view) {
        this.view = view;
    }

    @Override
    public void validate() {
        Validator validator = new Validator();
        // The trimmed number must pass isTenChars before the view is told to search; otherwise
        // only the number error is shown.
        if (!validator.isTenChars(view.getSenderMobileNumber().trim())) {
            view.showSenderNumberError();
        } else {
            view.submitSearch();
        }
    }

    @Override
    public void searchSender() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The number is taken from SharedData, not from the view, so the screen must store it
            // there before calling this method.
            jsonObject.put("SenderMobileNumber", SharedData.senderMobileNumber);
            String request = encrypt("sender details request", jsonObject);
            // encrypt has already reported an empty result, so nothing more is done here.
            if (!request.equals("")) {
                repository().selectSenderDetails(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            // Failures are only printed; the view is not told about them.
            e.printStackTrace();
        }
    }

    /**
     * Loads the beneficiaries of the sender that showSenderDetails stored in SharedData.
     */
    @Override
    public void loadBeneficiaries() {
        // Without a sender id, the progress is dismissed and onFetchError gets "SenderID." before
        // any request is made.
        if (!new Validator().isNonEmpty(SharedData.senderId)) {
            view.dismissProgress();
            view.onFetchError("SenderID.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderId", SharedData.senderId);
            jsonObject.put("SenderMobileNumber", SharedData.senderMobileNumber);
            String request = encrypt("beneficiary list request", jsonObject);
            if (!request.equals("")) {
                repository().viewBeneficiaryList(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the fragment's deleteBeneficiary after the list's delete confirmation: deletes the
     * beneficiary held in SharedData.beneficiaryId; the reply dialog then searches again.
     */
    @Override
    public void deleteBeneficiary() {
        Validator validator = new Validator();
        // The sender id is checked before the beneficiary id, so when both are missing only
        // "SenderID." is reported.
        if (!validator.isNonEmpty(SharedData.senderId)) {
            view.onFetchError("SenderID.");
            return;
        }
        if (!validator.isNonEmpty(SharedData.beneficiaryId)) {
            // The beneficiary id is set by the adapter's select when a delete is confirmed.
            view.onFetchError("Beneficiary ID.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderId", SharedData.senderId);
            jsonObject.put("BeneficiaryId", SharedData.beneficiaryId);
            String request = encrypt("beneficiary delete request", jsonObject);
            if (!request.equals("")) {
                repository().deleteBeneficiary(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a new OTP for the beneficiary the OTP dialog was about.
     */
    @Override
    public void resendBeneficiaryOtp(String firstName, String lastName, String ifsc, String beneficiaryName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderMobileNumber", SharedData.senderMobileNumber);
            jsonObject.put("SenderId", SharedData.senderId);
            // The beneficiary id comes from SharedData, and the names come from the caller.
            jsonObject.put("BeneficiaryId", SharedData.beneficiaryId);
            jsonObject.put("FirstName", firstName);
            jsonObject.put("LastName", lastName);
            jsonObject.put("IFSC", ifsc);
            jsonObject.put("BeneficiaryName", beneficiaryName);
            String request = encrypt("resend OTP request", jsonObject);
            if (!request.equals("")) {
                repository().resendSenderOtp(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBeneficiary(String beneficiaryId, String accountNumber, String otp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderMobileNumber", SharedData.senderMobileNumber);
            jsonObject.put("SenderId", SharedData.senderId);
            // The beneficiary id and account number come from the arguments; the sender fields
            // come from SharedData.
            jsonObject.put("BeneficiaryId", beneficiaryId);
            jsonObject.put("AccountNumber", accountNumber);
            jsonObject.put("OTP", otp);
            String request = encrypt("verify beneficiary request", jsonObject);
            if (!request.equals("")) {
                repository().verifyBeneficiaryAccount(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBeneficiaryOtp(String otp) {
        // Uses the id and account number that the adapter's select stored last.
        verifyBeneficiary(SharedData.beneficiaryId, SharedData.accountNumber, otp);
    }

    private BeneficiaryRepository repository() {
        // A new repository is made for each request; pointing both callback fields at this
        // presenter makes the replies to any repository call land here.
        BeneficiaryRepository repository = new BeneficiaryRepository();
        repository.callback = this;
        repository.senderCallback = this;
        return repository;
    }

    /**
     * Returns the encrypted request. An empty result is reported as a fetch error and must not be
     * sent.
     */
    private String encrypt(String logKey, JSONObject jsonObject) throws Exception {
        String request = jsonObject.toString();
        // The plain JSON goes to the logger under logKey before it is encrypted.
        logger.validate(logKey, request);
        String encryptedBody = new AesCrypto().encrypt(request);
        // An empty encryption result hides loading and reports "data.", but callers still receive
        // the empty string and must skip the send.
        if (encryptedBody.equals("")) {
            view.hideLoading();
            view.onFetchError("data.");
        }
        return encryptedBody;
    }

    /**
     * Decrypts a reply body. Returns null, after reporting a fetch error, when the reply holds no
     * data.
     */
    private String decryptBody(String logKey, String body, String what) {
        String decrypt = new AesCrypto().decrypt(body);
        logger.validate(logKey, decrypt);
        // A body that decrypts to null, "" or "[]" stops here: onFetchError(what) is called and
        // callers see null. For example, an empty beneficiary list reply "[]" gives
        // onFetchError("beneficiary list.") and does not open add-beneficiary.
        if (decrypt == null || decrypt.isEmpty() || decrypt.equals("[]")) {
            view.onFetchError(what);
            return null;
        }
        return decrypt;
    }

    @Override
    public void onSelectSuccess(String body) {
        try {
            String decrypt = decryptBody("senderDetailsResponse", body, "sender details.");
            if (decrypt != null) {
                view.showSenderDetails(new Gson().fromJson(decrypt, SenderDetails.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply containing "Sender not found", matched ignoring case, opens the add-sender screen.
     */
    @Override
    public void onSelectFailure(String body) {
        try {
            // Failure bodies go through the same empty checks as success bodies.
            String decrypt = decryptBody("senderDetailsFailResponse", body, "sender details.");
            if (decrypt != null) {
                // For example, "Error: Sender Not Found" contains the phrase once lowercased and
                // opens add-sender; any other text is shown as an error.
                if (decrypt.toLowerCase().contains("sender not found")) {
                    view.openAddSender();
                } else {
                    view.showError(decrypt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewSuccess(String body) {
        try {
            String decrypt = decryptBody("beneficiaryListResponse", body, "beneficiary list.");
            if (decrypt != null) {
                List<Beneficiary> beneficiaries = new Gson().fromJson(decrypt,
                        new TypeToken<List<Beneficiary>>() {
                        }.getType());
                // decryptBody has already stopped a "[]" reply. A null parse result, such as from
                // the text "null", or an empty list still opens add-beneficiary.
                if (beneficiaries == null || beneficiaries.isEmpty()) {
                    view.openAddBeneficiary();
                } else {
                    view.showBeneficiaries(beneficiaries);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A reply containing "No Beneficiary found", matched ignoring case, opens the add-beneficiary
     * screen.
     */
    @Override
    public void onViewFailure(String body) {
        try {
            String decrypt = decryptBody("beneficiaryListFailResponse", body, "beneficiary list.");
            if (decrypt != null) {
                if (decrypt.toLowerCase().contains("no beneficiary found")) {
                    view.openAddBeneficiary();
                } else {
                    view.showError(decrypt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteSuccess(String body) {
        try {
            String decrypt = decryptBody("deleteBeneficiaryResponse", body, "data.");
            if (decrypt != null) {
                // The decrypted text is shown unchanged in the reply dialog.
                view.showDialogMessage(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteFailure(String body) {
        try {
            // For deletes, both success and failure report an empty body as "data.".
            String decrypt = decryptBody("deleteBeneficiaryFailResponse", body, "data.");
            if (decrypt != null) {
                view.showError(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new OTP was sent: the message is shown and the OTP dialog opens.
     */
    @Override
    public void onResendSuccess(String body) {
        try {
            String decrypt = decryptBody("resendOtpResponse", body, "data.");
            if (decrypt != null) {
                view.showMessageAndAskOtp(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendFailure(String body) {
        try {
            String decrypt = decryptBody("resendOtpFailResponse", body, "data.");
            if (decrypt != null) {
                // A failed resend shows the text through the OTP error path instead of the general
                // error.
                view.showBeneficiaryOtpError(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is a TransferResponse; a SUCCESS status shows the verified beneficiary, any other
     * status offers a new OTP.
     */
    @Override
    public void onVerifySuccess(String body) {
        try {
            String decrypt = decryptBody("verifyBeneficiaryResponse", body, "data.");
            if (decrypt != null) {
                // Parsed with the TransferResponse type from the mahagram response package, which
                // carries a status and a message.
                TransferResponse result = new Gson().fromJson(decrypt, TransferResponse.class);
                // The status match ignores case, so "Success" also counts; a null status falls
                // through to the resend dialog.
                if ("SUCCESS".equalsIgnoreCase(result.getStatus())) {
                    view.showBeneficiaryDetails(result);
                } else {
                    view.showOtpResendDialog(result.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyFailure(String body) {
        try {
            String decrypt = decryptBody("verifyBeneficiaryFailResponse", body, "data.");
            if (decrypt != null) {
                // A failed verification also offers a new OTP and shows the decrypted text.
                view.showOtpResendDialog(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a plain-text message to the view without decrypting it.
     */
    @Override
    public void showError(String message) {
        view.showError(message);
    }
}

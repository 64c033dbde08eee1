/*
 * Runs the OpenBank sender screen. validate checks the typed number, and the view then starts the
 * search. Each other action builds a small JSON body from SenderData and its own arguments,
 * encrypts it and hands it to a new SenderDetailsRepository. Replies come back through the
 * callback methods here, which decrypt the body, reject empty replies and move the view on: sender
 * details, the beneficiary list, the add-sender or add-beneficiary screens, OTP dialogs or error
 * text. SenderData is the shared state; fetchBeneficiaries and deleteBeneficiary stop with
 * showFetchFailure while its sender id is empty.
 */
package com.lanbefen.obDMT.obGetSenderDetails;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.obDMT.obAddSenderBeneficiary.listener.AddBeneficiaryListener;
import com.lanbefen.obDMT.obGetSenderDetails.api.SenderDetailsRepository;
import com.lanbefen.obDMT.obGetSenderDetails.model.BeneficiaryDetails;
import com.lanbefen.obDMT.obGetSenderDetails.model.SenderDetails;
import com.lanbefen.userContent.SenderData;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Presenter of the OpenBank sender search. Each request is JSON, encrypted, and sent with the
 * signed user data through SenderDetailsRepository, which answers through this presenter. Replies
 * are decrypted before use; a null, empty or "[]" reply is reported as a network error.
 */
public class SenderPresenterImpl implements SenderPresenter, SenderDetailsCallback, AddBeneficiaryListener {

    /**
     * The only view; every callback reports to it, and the presenter keeps it for its whole life.
     */
    private SenderView view;
    /**
     * Gets each plain request and each decrypted reply under a log key before it is used.
     */
    private RequestValidator logger = new RequestValidator();

    public SenderPresenterImpl(SenderView view) {
        this.view = view;
    }

    @Override
    public void validate() {
        // The number is trimmed before the ten-character check. On success the view's searchSender
        // runs, not this class's, so the view decides when the request starts.
        Validator validator = new Validator();
        if (!validator.isTenChars(view.getSenderMobile().trim())) {
            view.showSenderNumberError();
        } else {
            view.searchSender();
        }
    }

    @Override
    public void searchSender() {
        // Reads SenderData.mobileNumber rather than view.getSenderMobile, so the number must be
        // stored there before this runs. Any exception is only printed, and the view gets no
        // message.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderMobileNumber", SenderData.mobileNumber);
            String request = encrypt("sender details request", jsonObject);
            if (!request.equals("")) {
                repository().selectSenderDetails(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the beneficiaries of the sender that showSenderDetails stored in SenderData.
     */
    @Override
    public void fetchBeneficiaries() {
        // An empty sender id ends here: the view is told the field name and no request is sent.
        if (!new Validator().isNonEmpty(SenderData.senderId)) {
            view.showFetchFailure("SenderID.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderId", SenderData.senderId);
            jsonObject.put("SenderMobileNumber", SenderData.mobileNumber);
            String request = encrypt("beneficiary list request", jsonObject);
            if (!request.equals("")) {
                repository().viewBeneficiaryList(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the fragment's deleteBeneficiary after the list's delete confirmation: deletes
     * the beneficiary held in SenderData.beneficiaryId; the reply dialog then searches again.
     */
    @Override
    public void deleteBeneficiary() {
        Validator validator = new Validator();
        if (!validator.isNonEmpty(SenderData.senderId)) {
            view.showFetchFailure("SenderID.");
            return;
        }
        // The sender id is checked first, so when both ids are missing only "SenderID." is
        // reported.
        if (!validator.isNonEmpty(SenderData.beneficiaryId)) {
            view.showFetchFailure("Beneficiary ID.");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderId", SenderData.senderId);
            jsonObject.put("BeneficiaryId", SenderData.beneficiaryId);
            String request = encrypt("beneficiary delete request", jsonObject);
            if (!request.equals("")) {
                repository().deleteBeneficiary(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a new OTP for the beneficiary held in SenderData.
     */
    @Override
    public void resendBeneficiaryOtp(String firstName, String lastName, String accountNumber, String ifsc) {
        // The ids come from SenderData but the name, account and IFSC come from the caller, so the
        // caller must pass the details of that same beneficiary.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderMobileNumber", SenderData.mobileNumber);
            jsonObject.put("SenderId", SenderData.senderId);
            jsonObject.put("BeneficiaryId", SenderData.beneficiaryId);
            jsonObject.put("FirstName", firstName);
            jsonObject.put("LastName", lastName);
            jsonObject.put("AccountNumber", accountNumber);
            jsonObject.put("IFSC", ifsc);
            String request = encrypt("resend OTP request", jsonObject);
            if (!request.equals("")) {
                repository().resendSenderOtp(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitOtp(String otp) {
        // Both id arguments are the beneficiary chosen earlier in SenderData.
        verifyBeneficiaryOtp(SenderData.beneficiaryId, SenderData.beneficiaryId, otp);
    }

    /**
     * beneficiaryId is the id of the row being verified; the fragment also passes the id stored in
     * SenderData when that row was picked, which is the same row.
     */
    @Override
    public void verifyBeneficiaryOtp(String beneficiaryId, String selectedBeneficiaryId, String otp) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SenderMobileNumber", SenderData.mobileNumber);
            jsonObject.put("SenderId", SenderData.senderId);
            jsonObject.put("BeneficiaryId", beneficiaryId);
            // The account number is taken from SenderData, not from the arguments, so it must
            // belong to the beneficiary whose id is passed.
            jsonObject.put("AccountNumber", SenderData.accountNumber);
            jsonObject.put("OTP", otp);
            String request = encrypt("verify beneficiary request", jsonObject);
            if (!request.equals("")) {
                repository().verifyBeneficiary(request, new UserDataEncryptor().encryptUserData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each request gets a new repository. This presenter is set as both its listener and its
     * beneficiaryListener, so the repository can reach both sets of reply methods here.
     */
    private SenderDetailsRepository repository() {
        SenderDetailsRepository repository = new SenderDetailsRepository();
        repository.listener = this;
        repository.beneficiaryListener = this;
        return repository;
    }

    /**
     * Returns the encrypted request. An empty result is reported as a network error and must not
     * be sent.
     */
    private String encrypt(String logKey, JSONObject jsonObject) throws Exception {
        String request = jsonObject.toString();
        // Logging happens before encryption, so the log shows the plain JSON.
        logger.validate(logKey, request);
        String encryptedBody = new AesCrypto().encrypt(request);
        // An empty encrypted body shows the network error here. Every caller then skips sending,
        // so one failure gives one message.
        if (encryptedBody.equals("")) {
            view.showNetworkError();
        }
        return encryptedBody;
    }

    /**
     * Decrypts a reply body. Returns null, after reporting a network error, when the reply holds
     * no data.
     */
    private String decryptBody(String logKey, String body) {
        // The result is logged even when it is null or empty.
        String decrypt = new AesCrypto().decrypt(body);
        logger.validate(logKey, decrypt);
        // A reply that decrypts to "[]" counts as no data: the network error shows, null is
        // returned and the calling callback does nothing more.
        if (decrypt == null || decrypt.isEmpty() || decrypt.equals("[]")) {
            view.showNetworkError();
            return null;
        }
        return decrypt;
    }

    @Override
    public void onSenderDetailsSuccess(String body) {
        try {
            String decrypt = decryptBody("senderDetailsResponse", body);
            if (decrypt != null) {
                // Gson maps the decrypted JSON onto SenderDetails; a parse error is only printed.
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
    public void onSenderDetailsFailure(String body) {
        try {
            String decrypt = decryptBody("senderDetailsFailResponse", body);
            if (decrypt != null) {
                // Lowercasing first makes the match case-free, so "SENDER NOT FOUND" and "Error:
                // Sender not found." both open add-sender. Any other text is shown as an error.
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
    public void onBeneficiaryListSuccess(String body) {
        try {
            String decrypt = decryptBody("beneficiaryListResponse", body);
            if (decrypt != null) {
                ArrayList<BeneficiaryDetails> beneficiaries = new Gson().fromJson(decrypt,
                        new TypeToken<ArrayList<BeneficiaryDetails>>() {
                        }.getType());
                // An exact "[]" never reaches this point, because decryptBody rejects it. "[ ]"
                // still parses to an empty list and "null" parses to null, and both open the
                // add-beneficiary screen instead of an empty list.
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
    public void onBeneficiaryListFailure(String body) {
        try {
            String decrypt = decryptBody("beneficiaryListFailResponse", body);
            if (decrypt != null) {
                // Any other failure text is shown unchanged.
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
    public void onDeleteBeneficiarySuccess(String body) {
        try {
            String decrypt = decryptBody("deleteBeneficiaryResponse", body);
            if (decrypt != null) {
                // The decrypted reply text itself becomes the dialog message.
                view.showDialogMessage(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteBeneficiaryFailure(String body) {
        try {
            String decrypt = decryptBody("deleteBeneficiaryFailResponse", body);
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
    public void onResendOtpSuccess(String body) {
        try {
            String decrypt = decryptBody("resendOtpResponse", body);
            if (decrypt != null) {
                view.showMessageAndAskOtp(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResendOtpFailure(String body) {
        try {
            String decrypt = decryptBody("resendOtpFailResponse", body);
            if (decrypt != null) {
                view.showError(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyBeneficiarySuccess(String body) {
        try {
            String decrypt = decryptBody("verifyBeneficiaryResponse", body);
            if (decrypt != null) {
                // The decrypted reply is passed on unchanged as the message.
                view.showBeneficiaryVerified(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The failure text is shown with the offer of a new OTP.
     */
    @Override
    public void onVerifyBeneficiaryFailure(String body) {
        try {
            String decrypt = decryptBody("verifyBeneficiaryFailResponse", body);
            if (decrypt != null) {
                view.showOtpResendDialog(decrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
        // The message is already plain text, so it is not decrypted.
        view.showError(message);
    }
}

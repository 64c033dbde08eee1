/*
 * Checks the transfer form, builds and encrypts the request, sends it through TransferRequester
 * and turns the encrypted reply into view calls. validate reads the amount and payment type from
 * the view and beneficiary data from the static SenderDetails, stops at the first problem, and
 * otherwise asks the view to confirm; the view then calls submitTransfer. submitTransfer registers
 * this object as the requester's callback, so onSuccess, onFailure or onError later receive the
 * reply, decrypt it with AesCrypto where needed, and report to the same view.
 */
package com.lanbefen.mahagramDMT.mahaMoneyTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;
import com.lanbefen.mahagramDMT.mahaMoneyTransfer.api.TransferCallback;
import com.lanbefen.mahagramDMT.mahaMoneyTransfer.api.TransferRequester;
import com.lanbefen.userContent.SenderDetails;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferPresenterImpl implements TransferPresenter, TransferCallback {
    /**
     * One logger instance shared by every method, fed plain and encrypted payloads under fixed
     * tags.
     */
    private RequestValidator debugLog = new RequestValidator();
    private TransferView view;

    public TransferPresenterImpl(TransferView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String response) {
        AesCrypto aesCrypto = new AesCrypto();

        try {
            // Any exception from decryption or parsing is caught below and shown as a data error.
            String decryptedResponse = aesCrypto.decrypt(response);

            debugLog.validate("getTransferResponse", decryptedResponse);

            // [] is an empty list, which would make list.get(0) fail, so it is reported before
            // parsing.
            if (decryptedResponse == null || decryptedResponse.isEmpty() || decryptedResponse.equals("[]")) {
                view.showDataError();
                return;
            }

            Gson gson = new Gson();
            // Only the first element is used; any further entries in the array are ignored.
            List<TransferResponse> list = gson.fromJson(decryptedResponse, new TypeToken<ArrayList<TransferResponse>>() {
            }.getType());
            // Status is compared ignoring case. A missing Status throws and is reported as a
            // data error.
            if (!list.get(0).getStatus().toLowerCase().equalsIgnoreCase("SUCCESS".toLowerCase())) {

                // A status such as FAILED shows the server's Message in a dialog that then closes
                // the screen.
                view.showError(list.get(0).getMessage());

            } else {
                view.showTransferResult(list.get(0));
            }

        } catch (Exception e) {
            e.printStackTrace();
            view.showDataError();
        }
    }

    @Override
    public void validate() {

        // A blank or spaces-only amount stops here before parsing.
        if(view.getAmount().trim().isEmpty() || view.getAmount().trim().equals("")){
            view.showAmountError();
            return;
        }
        // Text that is not a number, such as "12a", is reported as an amount error.
        Double amt;
        try {
            amt = Double.parseDouble(view.getAmount());
        } catch (NumberFormatException e) {
            view.showAmountError();
            return;
        }
        // Balance is checked before range: with a balance of 100, an amount of 200 gets the
        // balance dialog even though 200 is inside the range.
        if(amt>UserSession2.dmtBalance){
            view.showError("Insufficient balance to transfer amount, please contact to admin.");
            return;
        }
        // The bounds are numeric: 4.99 and 25000.01 are rejected, while 5 and 25000 pass.
        if(amt>25000 || amt<5) {
            view.showToast("Please enter amount between ₹ 10 and ₹ 25000");
            return;
        }

        // The remaining checks run in a fixed order and report only the first failing value,
        // naming it through showFetchError.
        Validator validator = new Validator();

        if (!validator.isNonEmpty(view.getPaymentType().trim())) {
            view.showTypeRequired();
            return;
        }

        if (!validator.isNonEmpty(SenderDetails.beneficiaryId)) {
            view.showFetchError("Beneficiary ID");
            return;
        }

        if (!validator.isTenChars(SenderDetails.mobileNumber)) {
            view.showFetchError("sender mobile number");
            return;
        }


        if (!validator.isAtLeastSevenChars(SenderDetails.beneficiaryAccountNumber)) {
            view.showFetchError("Beneficiary account number");
            return;
        }

        if (!validator.isNonEmpty(SenderDetails.beneficiaryName)) {
            view.showFetchError("Beneficiary name");
            return;
        }

        if (!validator.isNonEmpty(SenderDetails.bankName)) {
            view.showFetchError("Beneficiary bank name");
            return;
        }

        if (!validator.isNonEmpty(SenderDetails.senderName)) {
            view.showFetchError("Sender name");
            return;
        }

        if (!validator.isAtLeastNineChars(SenderDetails.beneficiaryIfsc)) {
            view.showFetchError("Beneficiary IFSCode");
            return;
        }

        // Reached only when every check passes; nothing is sent until the user confirms.
        view.showConfirmDialog();

    }

    /**
     * TransferRequester errors arrive as plain text and go straight to a toast without decryption.
     */
    @Override
    public void onError(String error) {
        view.showToast(error);
    }

    /**
     * Unlike onSuccess, the decrypted text is not parsed as JSON; it is shown as is in the dialog.
     */
    @Override
    public void onFailure(String response) {
        AesCrypto aesCrypto = new AesCrypto();

        try {
            String decryptedResponse = aesCrypto.decrypt(response);

            debugLog.validate("getTransferResponseFail", decryptedResponse);

            if (decryptedResponse == null || decryptedResponse.isEmpty() || decryptedResponse.equals("[]")) {
                view.showDataError();
                return;
            }

            view.showError(decryptedResponse);
        } catch (Exception e) {
            e.printStackTrace();
            view.showDataError();
        }

    }

    @Override
    public void submitTransfer() {
        UserDataEncryptor userDataEncryptor = new UserDataEncryptor();
        // User data is encrypted on its own and travels as the second argument to transfer.
        String userData = userDataEncryptor.encryptUserData();

        AesCrypto aesCrypto = new AesCrypto();
        JSONObject object = new JSONObject();
        try {
            // Amount is the trimmed text from the view, not the parsed number, so 100.50 is sent
            // as the string 100.50.
            object.put("Amount", view.getAmount());
            object.put("BeneficiaryID", SenderDetails.beneficiaryId);
            object.put("MobileNumber", SenderDetails.mobileNumber);
            object.put("BeneficiaryAccountNumber", SenderDetails.beneficiaryAccountNumber);
            object.put("BeneficiaryName", SenderDetails.beneficiaryName);
            object.put("BankName", SenderDetails.bankName);
            object.put("BankID", SenderDetails.bankId);
            object.put("SenderName", SenderDetails.senderName);
            object.put("BeneficiaryIFSC", SenderDetails.beneficiaryIfsc);
            object.put("PaymentType", view.getPaymentType());
            object.put("BC_ID", UserSession2.bcId);

            String transferRequest = object.toString();

            debugLog.validate("transfer request", transferRequest);

            // the transfer payload is sent encrypted, together with the encrypted user data
            String encryptedRequest = aesCrypto.encrypt(transferRequest);
            debugLog.validate("encrypted String", encryptedRequest);

            if (encryptedRequest.equals("")) {
                view.showDataError();
                return;
            }

            // A new requester per transfer; callback is set before transfer so replies reach this
            // presenter.
            TransferRequester transferRequester = new TransferRequester();
            transferRequester.callback = this;
            transferRequester.transfer(encryptedRequest, userData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

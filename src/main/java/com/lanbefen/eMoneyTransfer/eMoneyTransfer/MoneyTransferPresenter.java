/*
 * Connects a view holding beneficiary, sender and amount fields to the transfer submission.
 * validateAmount checks the typed amount and tells the view to proceed. submitTransfer gathers the
 * view's fields and the PIN into a JSON request, encrypts it with AesCrypto and hands it to a
 * TransferSubmitter. The presenter registers itself as the submitter's resultHandler, so its three
 * TransferCallback methods are how a transfer outcome travels back to the view, decrypted where
 * needed.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.eMoneyTransfer.eMoneyTransfer.api.TransferCallback;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.userContent.ErrorMessages;
import com.lanbefen.userContent.UserSession2;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferPresenter implements TransferPresenter, TransferCallback {
    private TransferView view;

    public MoneyTransferPresenter(TransferView view) {
        this.view = view;
    }

    @Override
    public void onTransferResponse(String response) {
        AesCrypto aes = new AesCrypto();

        try {
            RequestValidator logger = new RequestValidator();
            String message = aes.decrypt(response);

            logger.validate("getTransferresponse", message);
            if (message == null || message.isEmpty()) {
                view.showError(ErrorMessages.fetchErrorMessage);
            } else {
                view.showTransferSuccess(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void validateAmount() {

        if(view.getAmount().isEmpty() || view.getAmount().equals("")){
            view.showAmountRequired();
            return;
        }
        Double amt;
        try {
            amt = Double.parseDouble(view.getAmount());
        } catch (NumberFormatException e) {
            view.showAmountRequired();
            return;
        }
        // Accepts 2 through 25000 inclusive; 1.5 and 25000.01 are rejected, while 2 and 25000
        // pass.
        if (amt > 25000 || amt < 2) {
            view.showMessage("Please enter amount between ₹ 10 and ₹ 25000");
            return;
        }
        // UserSession2.dmtBalance is read at call time, and an amount exactly equal to the balance
        // passes.
        if (amt > UserSession2.dmtBalance) {
            view.showMessage(ErrorMessages.insufficientBalanceMessage);
            return;
        }
        if(view.getAmount().isEmpty() || view.getAmount().equals("")){
            view.showAmountRequired();
            return;
        }
        view.proceedWithTransfer();
    }

    @Override
    public void onTransferError(String message) {

        view.showError(message);
    }

    @Override
    public void onTransferFailure(String response) {
        AesCrypto aes = new AesCrypto();

        try {
            RequestValidator logger = new RequestValidator();
            String errorMsg = aes.decrypt(response);
            logger.validate("getTransferresponseFail", errorMsg);
            view.showError(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitTransfer(String pin) {
        UserDataEncryptor encryptor = new UserDataEncryptor();
        String userData = encryptor.encryptUserData();

        AesCrypto aes = new AesCrypto();
        JSONObject params = new JSONObject();
        try {
            // Each view value is put as a String, including Amount, which is the raw text and not
            // the Double parsed in validateAmount.
            params.put("BeneficiaryName", view.getBeneficiaryName());
            params.put("BeneficiaryAccountNo", view.getBeneficiaryAccountNo());
            params.put("IFSCCode", view.getIfscCode());
            params.put("BankName", view.getBankName());
            params.put("SenderMobileNumber", view.getSenderMobileNumber());
            params.put("BeneficiaryID", view.getBeneficiaryId());
            params.put("SenderID", view.getSenderId());
            params.put("SenderName", view.getSenderName());
            params.put("BeneficiaryCode", view.getBeneficiaryCode());
            params.put("Amount", view.getAmount());
            params.put("TransferType", view.getTransferType());
            // Type and AccountType are fixed for every request, whatever getTransferType returns.
            params.put("Type", "IMPS");
            params.put("AccountType", "SAVINGS");
            params.put("IPAddress", UserSession2.ipAddress);
            params.put("RechargePin", pin);

            //validate request
            RequestValidator logger = new RequestValidator();
            String plainRequest = params.toString();
            logger.validate("request", plainRequest);

            //encrypt request
            String request = aes.encrypt(plainRequest);
            logger.validate("encrypted String", request);
            // An empty string from encrypt counts as an encryption failure, and then nothing is
            // sent.
            if (request.equals("")) {
                view.onEncryptionFailed();
            } else {
                TransferSubmitter submitter = new TransferSubmitter();
                // This must be set before submitTransfer so that the reply reaches this
                // presenter's TransferCallback methods.
                submitter.resultHandler = this;
                submitter.submitTransfer(request, userData);
            }
        } catch (JSONException e) {
            // A JSONException from put is only printed: no request is sent and the view gets no
            // call.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Checks the amount, the transfer type and the stored beneficiary and sender details, then builds,
 * encrypts and sends the transfer request and turns the decrypted reply into view calls.
 * validateAndConfirm must pass and the user must confirm before submitTransfer runs, and
 * submitTransfer reads the amount, type and PIN from the view at that moment. Request data comes
 * from the static SenderData. Results arrive through the TransferCallback methods onSuccess,
 * onError and onFailure, and each of them ends in a single view call.
 */
package com.lanbefen.obDMT.obMoneyTransfer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.lanbefen.crypto.AesCrypto;
import com.lanbefen.crypto.UserDataEncryptor;
import com.lanbefen.logging.RequestValidator;
import com.lanbefen.obDMT.obMoneyTransfer.e.TransferCallback;
import com.lanbefen.obDMT.obMoneyTransfer.d.TransferResponse;
import com.lanbefen.userContent.SenderData;
import com.lanbefen.userContent.UserSession2;
import com.lanbefen.userContent.Validator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPresenterImpl implements TransferPresenter, TransferCallback {

    private TransferView view;
    /**
     * Receives each request and reply with a label, such as the plain and encrypted request or the
     * decrypted response.
     */
    private RequestValidator logger = new RequestValidator();

    public TransferPresenterImpl(TransferView view) {
        this.view = view;
    }


    @Override
    public void onSuccess(String response) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            // The reply arrives encrypted; if decryption throws, the catch below shows the generic
            // fetch error.
            String decryptResponse = aesCrypto.decrypt(response);
            logger.validate("getTransferResponse", decryptResponse);
            Validator validator = new Validator();
            if (validator.isNonEmpty(decryptResponse)){
                // The reply is parsed as a JSON array of TransferResponse and only its first entry
                // is used; an empty array makes get(0) throw, which the catch also turns into
                // showFetchError.
                Type type = new TypeToken<ArrayList<TransferResponse>>(){}.getType();
                ArrayList<TransferResponse> transferResponses = new Gson().fromJson(decryptResponse,type);
                if (transferResponses.get(0).getStatus()==null || transferResponses.get(0).getStatus().isEmpty() || transferResponses.get(0).getStatus().toLowerCase().equalsIgnoreCase("".toLowerCase())){
                    // The message goes to showDialogMessage, so the activity returns to its caller
                    // once the user dismisses it.
                    view.showDialogMessage(transferResponses.get(0).getMessage());
                }else{
                    view.showDialogMessage(transferResponses.get(0).getMessage());
                }
            }else{
                view.showFetchError();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            view.showFetchError();
        }
    }

    @Override
    public void onError(String message) {
        // The message is passed straight to the view without decryption, unlike onSuccess and
        // onFailure.
        view.showMessage(message);
    }

    @Override
    public void onFailure(String failMessage) {
        AesCrypto aesCrypto = new AesCrypto();
        try {
            String decryptResponse = aesCrypto.decrypt(failMessage);
            logger.validate("getTransferResponseFail", decryptResponse);
            // An empty or "[]" decrypted body counts as no message; any other text is shown as it
            // is in the dialog.
            if (decryptResponse!=null && !decryptResponse.isEmpty() && !decryptResponse.equals("[]")){
                view.showDialogMessage(decryptResponse);
            }else{
                view.showFetchError();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            view.showFetchError();
        }
    }

    @Override
    public void validateAndConfirm() {
        // Rejects only an empty or all-space amount, which is reported through showAmountError.
        if (!view.getAmount().trim().isEmpty() && !view.getAmount().trim().equals("")) {
            Double amount;
            try {
                // Text that is not a number, such as 12a, throws here and is reported as an amount
                // error.
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            // This is checked before the range, so with a DMT balance of 1000 an amount of 30000
            // gets the insufficient-balance dialog, which ends the screen, rather than the range
            // message.
            if (amount > UserSession2.dmtBalance) {
                view.showDialogMessage("Insufficient balance to transfer amount, please contact to admin.");
                return;
            }
            // The allowed range is 2 to 25000 inclusive; for example, 1.5 or 25000.01 is rejected
            // and the user stays on the screen.
            if (amount > 25000 || amount < 2){
                view.showMessage("Please enter amount between \u20B9 2 and \u20B9 25000");
            }else{
                Validator validator = new Validator();
                // The stored fields are checked in this fixed order, and only the first failure is
                // reported, naming that field through showFetchFailure.
                if (!validator.isNonEmpty(view.getTransferType().trim())) {
                    view.showTypeError();

                } else if (!validator.isNonEmpty(SenderData.beneficiaryGuid)) {
                    view.showFetchFailure("Beneficiary ID");
                } else if (!validator.isTenChars(SenderData.mobileNumber)) {
                    view.showFetchFailure("sender mobile number");

                } else if (!validator.isAtLeastSevenChars(SenderData.accountNumber)) {
                    view.showFetchFailure("Beneficiary account number");

                } else if (!validator.isNonEmpty(SenderData.beneficiaryName)){
                    view.showFetchFailure("Beneficiary name");

                } else if (!validator.isNonEmpty(SenderData.bankName)){
                    view.showFetchFailure("Beneficiary bank name");

                } else if (!validator.isNonEmpty(SenderData.senderUid)){
                    view.showFetchFailure("Sender ID");

                } else if (!validator.isNonEmpty(SenderData.senderName)){
                    view.showFetchFailure("Sender name");

                } else if (!validator.isAtLeastNineChars(SenderData.ifsc)){
                    view.showFetchFailure("Beneficiary IFSCode");

                }
                else {
                    view.showConfirmDialog();
                }
            }


        } else {
            view.showAmountError();
        }
    }

    @Override
    public void submitTransfer() {
        // The encrypted user data is sent as a separate argument alongside the encrypted request.
        String userData = new UserDataEncryptor().encryptUserData();
        AesCrypto aesCrypto = new AesCrypto();
        JSONObject transferObject = new JSONObject();
        try {
            // Amount and transfer type are sent as the strings the view holds, not as parsed
            // numbers.
            transferObject.put("Amount",view.getAmount());
            transferObject.put("GUID",SenderData.beneficiaryGuid);
            transferObject.put("MobileNumber",SenderData.mobileNumber);
            transferObject.put("AccountNumber",SenderData.accountNumber);
            transferObject.put("BeneficiaryName",SenderData.beneficiaryName);
            transferObject.put("BeneficiaryID",SenderData.beneficiaryId);
            transferObject.put("SenderID",SenderData.senderId);
            transferObject.put("BankName",SenderData.bankName);
            transferObject.put("RechargePin",view.getRechargePin());
            transferObject.put("SenderName",SenderData.senderName);
            transferObject.put("IFSC",SenderData.ifsc);
            transferObject.put("TransferType",view.getTransferType());

            String request = transferObject.toString();
            logger.validate("Transfer request",request);

            String encryptRequest = aesCrypto.encrypt(request);
            logger.validate("encrypted String",encryptRequest);

            // An empty encryption result is treated as a failure and nothing is sent.
            if (!encryptRequest.equals("")){
                // Fully qualified because this package's TransferPresenter interface has the same
                // simple name; this presenter sets itself as the callback because it implements
                // TransferCallback.
                com.lanbefen.obDMT.obMoneyTransfer.e.TransferPresenter transferRequest =
                        new com.lanbefen.obDMT.obMoneyTransfer.e.TransferPresenter();
                transferRequest.callback = this;
                transferRequest.transfer(encryptRequest,userData);

            }else{
                view.showFetchError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

/*
 * Declares the screen side of the add sender and beneficiary flow. It has getters the presenter
 * reads form text from and an error call for each field that can fail validation. Display calls
 * cover bank lists, add results, and OTP resend and verify messages. The presenter calls
 * showOtpScreen and sendAddRequest once validation passes.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary;

import com.lanbefen.response.BankDetails2;
import com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.model.AddBeneficiaryResponse;

import java.util.ArrayList;

public interface AddSenderBeneficiaryView {
    String getBeneficiaryName();
    String getSenderName();
    String getMobileNo();
    String getAccountNo();
    String getIfsc();
    String getBankName();
    String getPinCode();
    void showNameError();
    void showSenderNameError();
    void showBankError();
    void showAccountError();
    void showIfscError();
    void showPinCodeError();
    void showEmptyResponse();
    void showBanks(ArrayList<BankDetails2> bankList);
    void showOtpScreen();
    void sendAddRequest();
    void showAddSuccess(AddBeneficiaryResponse response);
    void showResendMessage(String message);
    void showMessage(String message);

    /** The OTP confirmed the sender or beneficiary: back to the sender search with the sender's number. */
    void showVerified(String message);

}

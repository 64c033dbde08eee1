/*
 * Contract the presenter uses to read form input and to show errors, messages and results. The
 * getters supply values for request JSON and checks, and the show and on methods are called after
 * checks or API results.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary;

import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.BankInfo;
import com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response.TransferResponse;

import java.util.List;

public interface AddSenderBeneficiaryView {

    void showEmptyResponse();

    void showInvalidBeneficiaryForm();

    void showErrorMessage(String text);

    void showBankNames(List<BankInfo> bankInfoList);

    void showMessage(String message);

    void showFirstNameError();

    void showMobileNumberError();

    void showPinCodeError();

    void showOtpError();

    void showBeneficiaryNameError();

    void showBankSelectionError();

    void showAccountNumberError();

    void showIfscError();

    void proceed();

    void onSenderAdded(String message);

    String getMobileNumber();

    /**
     * May return null; the presenter then skips the OTP length check.
     */
    String getOtp();

    String getPinCode();

    String getFirstName();

    void verifyAccount();

    void onBeneficiaryAdded(String message);

    void onBeneficiaryVerified(TransferResponse beneficiary);

    String getBeneficiaryName();

    /**
     * The presenter checks this value with the amount rule and puts it into requests unchanged.
     */
    Double getBankId();

    String getAccountNumber();

    String getIfsc();

    void onOtpSent(String message);

}

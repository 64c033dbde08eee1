/*
 * Carries the nine String values of the cash-deposit OTP check, each set through its setter and
 * written by Gson under its @SerializedName key. The account, amount, bcid, iin and mobileNumber
 * keys are spelled as in CashDepostieInputBody, while the two transaction ids identify the deposit
 * that request started.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of gateway2ValidateOTP: the customer's OTP for a started cash deposit.
 */
public class CashDepositeOtpBody {

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    /**
     * Amount is text, so no number formatting happens here: a value set as "500" is sent as the
     * string "500".
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("bcid")
    @Expose
    private String bcid;
    @SerializedName("cdPkId")
    @Expose
    private String cdPkId;
    @SerializedName("fingpayTransactionId")
    @Expose
    private String fingpayTransactionId;
    /**
     * Gson matches keys exactly, so the server receives the capitalised key MHreferid as written.
     */
    @SerializedName("MHreferid")
    @Expose
    private String MHreferid;
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("otp")
    @Expose
    private String otp;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBcid(String bcid) {
        this.bcid = bcid;
    }

    public void setCdPkId(String cdPkId) {
        this.cdPkId = cdPkId;
    }

    public void setFingpayTransactionId(String fingpayTransactionId) {
        this.fingpayTransactionId = fingpayTransactionId;
    }

    public void setMHreferid(String MHreferid) {
        this.MHreferid = MHreferid;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}

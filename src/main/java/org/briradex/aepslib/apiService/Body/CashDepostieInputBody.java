/*
 * Holds the five String values Gson writes as the first cash-deposit request. Nothing is derived
 * or checked here, so each value reaches the server exactly as the caller set it.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of gateway2GenerateOTP: starts a cash deposit to an account and sends the customer an
 * OTP.
 */
public class CashDepostieInputBody {

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("bcid")
    @Expose
    private String bcid;
    /**
     * iin names the customer's bank, and both later deposit calls send the same key again.
     */
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBcid(String bcid) {
        this.bcid = bcid;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}

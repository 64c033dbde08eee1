/*
 * Gathers the fourteen String values of the final cash-deposit call, which Gson writes as JSON
 * under each @SerializedName key; the class has only setters. Several values repeat earlier steps
 * under other key spellings, so a new field must take its key exactly as the server expects it.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of gateway2cashdeposit_OTP: completes a cash deposit whose OTP was validated.
 */
public class CashDepositefinal {

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The key is spelled bcId here, whereas the two earlier deposit bodies send bcid, and JSON
     * keys are case-sensitive.
     */
    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("saltkey")
    @Expose
    private String saltkey;
    @SerializedName("secretkey")
    @Expose
    private String secretkey;
    /**
     * rrn and benename take the bank RRN and beneficiary name that CashDepositeOtpModel returns
     * under the keys bankrrn and beneficiaryname.
     */
    @SerializedName("rrn")
    @Expose
    private String rrn;
    @SerializedName("benename")
    @Expose
    private String benename;
    /**
     * This is the same deposit id that the OTP check sends as cdPkId, here under the lower-case
     * key cdpkid.
     */
    @SerializedName("cdpkid")
    @Expose
    private String cdpkid;
    @SerializedName("fingpayid")
    @Expose
    private String fingpayid;
    @SerializedName("iin")
    @Expose
    private String iin;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("phone1")
    @Expose
    private String phone1;
    /**
     * The key stan matches the stan field in the row of the gateway2GenerateOTP reply.
     */
    @SerializedName("stan")
    @Expose
    private String stan;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setBenename(String benename) {
        this.benename = benename;
    }

    public void setCdpkid(String cdpkid) {
        this.cdpkid = cdpkid;
    }

    public void setFingpayid(String fingpayid) {
        this.fingpayid = fingpayid;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }
}

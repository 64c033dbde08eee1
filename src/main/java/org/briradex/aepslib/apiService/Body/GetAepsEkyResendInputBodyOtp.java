/*
 * Has the same four keys and String types as GetAepsEkyInputBodyOtp, so the resend and the check
 * identify the eKYC by the same bcid, encodeFPTxnId and primaryKeyId values.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of gateway2ekycresendOTP: asks again for the eKYC OTP of the started eKYC.
 */
public class GetAepsEkyResendInputBodyOtp {

    @SerializedName("bcid")
    @Expose
    private String bcid;
    @SerializedName("encodeFPTxnId")
    @Expose
    private String encodeFPTxnId;
    @SerializedName("primaryKeyId")
    @Expose
    private String primaryKeyId;
    /**
     * An otp key is part of this body too. If it is never set it stays null, which Gson by default
     * leaves out of the JSON.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    public void setBcid(String bcid) {
        this.bcid = bcid;
    }

    public void setEncodeFPTxnId(String encodeFPTxnId) {
        this.encodeFPTxnId = encodeFPTxnId;
    }

    public void setPrimaryKeyId(String primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}

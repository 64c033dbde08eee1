/*
 * Holds the four values of the Airtel OTP check that Gson writes as JSON, each under the key in
 * its @SerializedName. The class has only setters, so Gson reads the private fields directly when
 * it serializes.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of AirtelAepsVerifyOtp: the OTP the BC received with the verification token of the OTP
 * request.
 */
public class AirtelAepsVerifyOtpBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("bcMobile")
    @Expose
    private String bcMobile;
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * The token is filled from the data row of the AirtelAepsOtp reply, so that call has to finish
     * first.
     */
    @SerializedName("verificationToken")
    @Expose
    private String verificationToken;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setBcMobile(String bcMobile) {
        this.bcMobile = bcMobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setVerificationToken(String verificationToken) {
        this.verificationToken = verificationToken;
    }
}

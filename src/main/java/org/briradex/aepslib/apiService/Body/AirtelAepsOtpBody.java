package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of AirtelAepsOtp: sends an OTP to the BC's mobile number.
 */
public class AirtelAepsOtpBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("bcMobile")
    @Expose
    private String bcMobile;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setBcMobile(String bcMobile) {
        this.bcMobile = bcMobile;
    }
}

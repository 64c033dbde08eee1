/*
 * Holds the six String values Gson writes as the first eKYC request, each under its
 * @SerializedName key. Unlike the later eKYC bodies, it carries no transaction ids.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of gateway2ekycsendOTP: starts the BC's eKYC and sends an OTP.
 */
public class GetAepsEkycOtp {

    @SerializedName("bcid")
    @Expose
    private String bcid;
    /**
     * The keys here are all lower-case, mobilenumber and aadharnumber, unlike the aadhar key of
     * the biometric body.
     */
    @SerializedName("mobilenumber")
    @Expose
    private String mobilenumber;
    @SerializedName("aadharnumber")
    @Expose
    private String aadharnumber;
    /**
     * Latitude and longitude are text, so a coordinate set as "28.61" is sent as the string
     * "28.61" with no rounding.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("pannumber")
    @Expose
    private String pannumber;

    public void setBcid(String bcid) {
        this.bcid = bcid;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setAadharnumber(String aadharnumber) {
        this.aadharnumber = aadharnumber;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPannumber(String pannumber) {
        this.pannumber = pannumber;
    }
}

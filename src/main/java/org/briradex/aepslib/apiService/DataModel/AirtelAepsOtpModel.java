/*
 * Gson fills statuscode and a list of rows from the AirtelAepsOtp reply. The token sits in a row,
 * not at the top level.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of AirtelAepsOtp: the verification token that the OTP check must send back.
 */
public class AirtelAepsOtpModel {

    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    /**
     * The list is null until Gson finds a data key, so a caller takes row 0 only after checking
     * the list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatuscode() {
        return statuscode;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("verificationtoken")
        @Expose
        private String verificationtoken;

        public String getVerificationtoken() {
            return verificationtoken;
        }
    }
}

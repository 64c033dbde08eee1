package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of gateway2ValidateOTP (cash deposit OTP check): status code, message and the beneficiary
 * name and bank RRN that the deposit request sends.
 */
public class CashDepositeOtpModel {

    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("beneficiaryname")
        @Expose
        private String beneficiaryname;
        @SerializedName("bankrrn")
        @Expose
        private String bankrrn;

        public String getBeneficiaryname() {
            return beneficiaryname;
        }

        public String getBankrrn() {
            return bankrrn;
        }
    }
}

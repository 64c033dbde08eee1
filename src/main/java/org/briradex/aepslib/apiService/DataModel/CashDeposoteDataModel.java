/*
 * Gson fills this model from the reply that starts a cash deposit, mapping each @SerializedName
 * key to a private String field read through getters. The top-level statuscode and message report
 * the outcome. The transaction itself is a row in Data, and several of its values have
 * counterparts in the later deposit request bodies.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of gateway2GenerateOTP (cash deposit start): status code, message and the deposit
 * transaction that the OTP screen carries on.
 */
public class CashDeposoteDataModel {

    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The key is Data with a capital D. Gson matches keys exactly, so a reply using data would
     * leave this list null.
     */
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

        /**
         * fingpaytransactionid and cdpkid have counterparts named fingpayTransactionId and cdPkId
         * in CashDepositeOtpBody.
         */
        @SerializedName("fingpaytransactionid")
        @Expose
        private String fingpaytransactionid;
        @SerializedName("cdpkid")
        @Expose
        private String cdpkid;
        /**
         * Two reference numbers arrive, bankrrn and fprrn. They are separate fields, and neither
         * is derived from the other here.
         */
        @SerializedName("bankrrn")
        @Expose
        private String bankrrn;
        @SerializedName("fprrn")
        @Expose
        private String fprrn;
        @SerializedName("stan")
        @Expose
        private String stan;
        @SerializedName("merchanttranid")
        @Expose
        private String merchanttranid;
        /**
         * responsecode and responsemessage are per-row and separate from the top-level statuscode
         * and message.
         */
        @SerializedName("responsecode")
        @Expose
        private String responsecode;
        @SerializedName("responsemessage")
        @Expose
        private String responsemessage;
        @SerializedName("accountnumber")
        @Expose
        private String accountnumber;
        @SerializedName("mobilenumber")
        @Expose
        private String mobilenumber;
        @SerializedName("beneficiaryname")
        @Expose
        private String beneficiaryname;
        /**
         * The timestamp is kept as text in whatever format the server sends.
         */
        @SerializedName("transactiontimestamp")
        @Expose
        private String transactiontimestamp;

        public String getFingpaytransactionid() {
            return fingpaytransactionid;
        }

        public String getCdpkid() {
            return cdpkid;
        }

        public String getBankrrn() {
            return bankrrn;
        }

        public String getFprrn() {
            return fprrn;
        }

        public String getStan() {
            return stan;
        }

        public String getMerchanttranid() {
            return merchanttranid;
        }

        public String getResponsecode() {
            return responsecode;
        }

        public String getResponsemessage() {
            return responsemessage;
        }

        public String getAccountnumber() {
            return accountnumber;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public String getBeneficiaryname() {
            return beneficiaryname;
        }

        public String getTransactiontimestamp() {
            return transactiontimestamp;
        }
    }
}

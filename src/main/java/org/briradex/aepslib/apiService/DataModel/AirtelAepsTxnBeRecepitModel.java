/*
 * Gson fills this model from the balance-enquiry reply, mapping each @SerializedName key to a
 * private String; only getters are exposed. Its layout matches the cash-withdrawal model
 * AirtelAepsInitiateTxnModel: top-level statuscode, message and stanno, plus rows in data. The
 * same null and empty checks therefore apply before reading a row.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of AirtelAepsInitiateTransactionNFBE (balance enquiry): status code, message, stan number
 * and one row per transaction.
 */
public class AirtelAepsTxnBeRecepitModel {

    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("stanno")
    @Expose
    private String stanno;
    /**
     * Left null when the reply has no data key; an empty array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }

    public String getStanno() {
        return stanno;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Only these rows carry status, and they have no amount key, unlike the cash-withdrawal
         * rows.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * code is separate from both status and the top-level statuscode, and each is read on its
         * own.
         */
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("rrn")
        @Expose
        private String rrn;
        @SerializedName("terminalid")
        @Expose
        private String terminalid;
        /**
         * The balance is text, e.g. "2500.50" stays a String until a caller parses it.
         */
        @SerializedName("availablebalance")
        @Expose
        private String availablebalance;
        @SerializedName("bcname")
        @Expose
        private String bcname;
        @SerializedName("bclocation")
        @Expose
        private String bclocation;
        @SerializedName("customername")
        @Expose
        private String customername;
        /**
         * txndate is a String, so its format is whatever the server sends; nothing here parses it.
         */
        @SerializedName("txndate")
        @Expose
        private String txndate;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("aadhaarid")
        @Expose
        private String aadhaarid;
        /**
         * uidaiauthcode and aadhaarid are kept exactly as the reply sends them.
         */
        @SerializedName("uidaiauthcode")
        @Expose
        private String uidaiauthcode;

        public String getStatus() {
            return status;
        }

        public String getCode() {
            return code;
        }

        public String getRrn() {
            return rrn;
        }

        public String getTerminalid() {
            return terminalid;
        }

        public String getAvailablebalance() {
            return availablebalance;
        }

        public String getBcname() {
            return bcname;
        }

        public String getBclocation() {
            return bclocation;
        }

        public String getCustomername() {
            return customername;
        }

        public String getTxndate() {
            return txndate;
        }

        public String getDescription() {
            return description;
        }

        public String getAadhaarid() {
            return aadhaarid;
        }

        public String getUidaiauthcode() {
            return uidaiauthcode;
        }
    }
}

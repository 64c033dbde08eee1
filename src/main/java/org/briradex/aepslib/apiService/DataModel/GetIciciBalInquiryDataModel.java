/*
 * Holds the parsed JSON reply to an ICICI balance inquiry, as Gson reads it through the
 * @SerializedName keys. The top level carries a status code and message for the whole call, plus a
 * "Data" array whose entries become Datum objects with the customer, terminal, BC and bank-side
 * fields of each result. Every value, counts and balances included, is kept as a String, so
 * callers parse or compare the text themselves. The class does no checking of its own: whatever
 * the JSON holds, or leaves out, is what the getters return.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIciciBalInquiryDataModel {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no "Data" key. Callers must check for null before looping, as
     * well as for an empty list.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Hands back the stored list itself. Changes the caller makes to it show up in this model.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so Java code that builds a Datum by hand needs an enclosing
     * instance, as in outer.new Datum().
     */
    public class Datum {

        @SerializedName("customeraadharno")
        @Expose
        private String customeraadharno;
        /**
         * The balance arrives as text. Any numeric use needs parsing by the caller, and that
         * parsing must allow for null or non-numeric text.
         */
        @SerializedName("balance_details")
        @Expose
        private String balanceDetails;
        @SerializedName("rrn")
        @Expose
        private String rrn;
        /**
         * The date and time are kept as the raw string sent by the server. No format is parsed or
         * checked here.
         */
        @SerializedName("dt")
        @Expose
        private String dt;
        @SerializedName("stan_no")
        @Expose
        private String stanNo;
        @SerializedName("iin")
        @Expose
        private String iin;
        @SerializedName("terminalid")
        @Expose
        private String terminalid;
        @SerializedName("bccode")
        @Expose
        private String bccode;
        @SerializedName("bcname")
        @Expose
        private String bcname;
        @SerializedName("bcloc")
        @Expose
        private String bcloc;
        @SerializedName("bcemail")
        @Expose
        private String bcemail;
        @SerializedName("bcmobile")
        @Expose
        private String bcmobile;
        @SerializedName("custno")
        @Expose
        private String custno;
        /**
         * A second status level: the outer statuscode reports the API call, and this one reports
         * the bank's own answer for the entry. A reply can carry both, so each can be read
         * separately.
         */
        @SerializedName("bankstatuscode")
        @Expose
        private String bankstatuscode;
        @SerializedName("bankmessage")
        @Expose
        private String bankmessage;
        /**
         * Kept as the raw status text. Callers decide for themselves which values count as
         * success.
         */
        @SerializedName("txn_status")
        @Expose
        private String txnStatus;

        public String getCustomeraadharno() {
            return customeraadharno;
        }

        public void setCustomeraadharno(String customeraadharno) {
            this.customeraadharno = customeraadharno;
        }

        public String getBalanceDetails() {
            return balanceDetails;
        }

        public void setBalanceDetails(String balanceDetails) {
            this.balanceDetails = balanceDetails;
        }

        public String getRrn() {
            return rrn;
        }

        public void setRrn(String rrn) {
            this.rrn = rrn;
        }

        public String getDt() {
            return dt;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public String getStanNo() {
            return stanNo;
        }

        public void setStanNo(String stanNo) {
            this.stanNo = stanNo;
        }

        public String getIin() {
            return iin;
        }

        public void setIin(String iin) {
            this.iin = iin;
        }

        public String getTerminalid() {
            return terminalid;
        }

        public void setTerminalid(String terminalid) {
            this.terminalid = terminalid;
        }

        public String getBccode() {
            return bccode;
        }

        public void setBccode(String bccode) {
            this.bccode = bccode;
        }

        public String getBcname() {
            return bcname;
        }

        public void setBcname(String bcname) {
            this.bcname = bcname;
        }

        public String getBcloc() {
            return bcloc;
        }

        public void setBcloc(String bcloc) {
            this.bcloc = bcloc;
        }

        public String getBcemail() {
            return bcemail;
        }

        public void setBcemail(String bcemail) {
            this.bcemail = bcemail;
        }

        public String getBcmobile() {
            return bcmobile;
        }

        public void setBcmobile(String bcmobile) {
            this.bcmobile = bcmobile;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getBankstatuscode() {
            return bankstatuscode;
        }

        public void setBankstatuscode(String bankstatuscode) {
            this.bankstatuscode = bankstatuscode;
        }

        public String getBankmessage() {
            return bankmessage;
        }

        public void setBankmessage(String bankmessage) {
            this.bankmessage = bankmessage;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
        }

    }

}

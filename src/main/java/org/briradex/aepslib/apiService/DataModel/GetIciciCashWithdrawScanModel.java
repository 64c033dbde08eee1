/*
 * Holds the parsed JSON reply to an ICICI cash withdrawal, as Gson reads it through the
 * @SerializedName keys. The top level carries the status code and message for the call, plus a
 * "Data" array of Datum entries. Each entry has the same customer, terminal, BC and bank fields as
 * the balance inquiry reply, plus the amount of the transaction. All values stay Strings, and
 * nothing is validated or converted here. Gson fills the fields directly through reflection, so
 * the setters only matter to code that builds or edits a reply by hand.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIciciCashWithdrawScanModel {

    /**
     * Top-level status of the API call, compared as text. It is separate from bankstatuscode
     * inside each Datum entry.
     */
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null when the reply carries no "Data" key, so callers need a null check before reading
     * entries.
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
     * Returns the stored list without copying it, so edits made through the returned list change
     * this model.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class. Creating one outside Gson needs an instance of the outer model, as
     * in reply.new Datum().
     */
    public class Datum {

        @SerializedName("customeraadharno")
        @Expose
        private String customeraadharno;
        /**
         * The balance after the withdrawal arrives as a string. Turning it into a number is up to
         * the caller, who must allow for null.
         */
        @SerializedName("balance_details")
        @Expose
        private String balanceDetails;
        @SerializedName("rrn")
        @Expose
        private String rrn;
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
         * The bank-side result code for this entry. It can differ from the outer statuscode, which
         * only reports the API call.
         */
        @SerializedName("bankstatuscode")
        @Expose
        private String bankstatuscode;
        @SerializedName("bankmessage")
        @Expose
        private String bankmessage;
        /**
         * The transaction outcome as the server wrote it. No fixed set of values is enforced here.
         */
        @SerializedName("txn_status")
        @Expose
        private String txnStatus;
        /**
         * Exists only in this withdrawal model, not in the balance inquiry one. Like every other
         * value it is text, so an amount of 500 arrives as the string "500" and must be parsed
         * before any arithmetic.
         */
        @SerializedName("txnamount")
        @Expose
        private String txnamount;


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
        /**
         * Returns the raw amount text, or null when the "txnamount" key is absent.
         */
        public String getTxnamount() {
            return txnamount;
        }

        public void setTxnamount(String txnamount) {
            this.txnamount = txnamount;
        }

    }

}

/*
 * Holds a report reply whose "Data" array lists redeem records. Gson fills the envelope's message
 * and status code and builds one Datum for each array element, the same shape as the scan list
 * model. Each Datum carries dates, status, amount, fee, available limit, several reference ids,
 * the approver and bank account details, all as Strings. Keys such as "avail_limt", "refernceno"
 * and "refernceid" must stay spelt exactly as written. Gson matches them literally, so correcting
 * the spelling in an annotation would leave those fields null.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRedeemReportViewModel {

    /**
     * Stays null when the reply has no "Data" key, while an empty array gives an empty list.
     * Callers must check for null before iterating.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A JSON number arrives as text, for example 0 becomes "0", so compare it as a string.
     */
    @SerializedName("statuscode")
    @Expose
    private String statuscode;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    /**
     * One record of the "Data" array. As a non-static inner class it needs an enclosing instance
     * (outer.new Datum()) if built outside Gson.
     */
    public class Datum {

        /**
         * Both dates are raw strings and each is null when its key is missing. Code that shows
         * both must handle either one on its own.
         */
        @SerializedName("txndate")
        @Expose
        private String txndate;
        @SerializedName("approveddate")
        @Expose
        private String approveddate;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("utr")
        @Expose
        private String utr;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Amount, fee and limit are all strings, so any arithmetic across them needs parsing
         * first. Joining "100" and "2" as strings gives "1002", not 102.
         */
        @SerializedName("txn_amt")
        @Expose
        private String txnAmt;
        @SerializedName("txnfee")
        @Expose
        private String txnfee;
        /**
         * Uses the literal key "avail_limt"; the field and accessors follow that spelling.
         */
        @SerializedName("avail_limt")
        @Expose
        private String availLimt;
        @SerializedName("pipe")
        @Expose
        private String pipe;
        /**
         * "di" and "id1" are separate keys from "id". Each is stored in its own field, and nothing
         * merges or checks them against each other.
         */
        @SerializedName("di")
        @Expose
        private String di;
        @SerializedName("id1")
        @Expose
        private String id1;
        /**
         * "refernceno", "settlementreferid" and "refernceid" are three independent keys, each kept
         * exactly as sent.
         */
        @SerializedName("refernceno")
        @Expose
        private String refernceno;
        @SerializedName("settlementreferid")
        @Expose
        private String settlementreferid;
        @SerializedName("refernceid")
        @Expose
        private String refernceid;
        @SerializedName("approvedby")
        @Expose
        private String approvedby;
        @SerializedName("accholdername")
        @Expose
        private String accholdername;
        @SerializedName("agentcode")
        @Expose
        private String agentcode;
        @SerializedName("redeemtype")
        @Expose
        private String redeemtype;
        @SerializedName("bankname")
        @Expose
        private String bankname;
        /**
         * Kept as text so leading zeros survive: "00123" stays "00123" instead of becoming 123.
         */
        @SerializedName("accountno")
        @Expose
        private String accountno;
        /**
         * Stored as received, with no length or format check applied here.
         */
        @SerializedName("ifsccode")
        @Expose
        private String ifsccode;
        @SerializedName("returnid")
        @Expose
        private String returnid;
        /**
         * The snake_case key "bc_id" maps to the camel-cased field bcId, so only the annotation
         * ties the two together.
         */
        @SerializedName("bc_id")
        @Expose
        private String bcId;

        public String getTxndate() {
            return txndate;
        }

        public void setTxndate(String txndate) {
            this.txndate = txndate;
        }

        public String getApproveddate() {
            return approveddate;
        }

        public void setApproveddate(String approveddate) {
            this.approveddate = approveddate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUtr() {
            return utr;
        }

        public void setUtr(String utr) {
            this.utr = utr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTxnAmt() {
            return txnAmt;
        }

        public void setTxnAmt(String txnAmt) {
            this.txnAmt = txnAmt;
        }

        public String getTxnfee() {
            return txnfee;
        }

        public void setTxnfee(String txnfee) {
            this.txnfee = txnfee;
        }

        public String getAvailLimt() {
            return availLimt;
        }

        public void setAvailLimt(String availLimt) {
            this.availLimt = availLimt;
        }

        public String getPipe() {
            return pipe;
        }

        public void setPipe(String pipe) {
            this.pipe = pipe;
        }

        public String getDi() {
            return di;
        }

        public void setDi(String di) {
            this.di = di;
        }

        public String getId1() {
            return id1;
        }

        public void setId1(String id1) {
            this.id1 = id1;
        }

        public String getRefernceno() {
            return refernceno;
        }

        public void setRefernceno(String refernceno) {
            this.refernceno = refernceno;
        }

        public String getSettlementreferid() {
            return settlementreferid;
        }

        public void setSettlementreferid(String settlementreferid) {
            this.settlementreferid = settlementreferid;
        }

        public String getRefernceid() {
            return refernceid;
        }

        public void setRefernceid(String refernceid) {
            this.refernceid = refernceid;
        }

        public String getApprovedby() {
            return approvedby;
        }

        public void setApprovedby(String approvedby) {
            this.approvedby = approvedby;
        }

        public String getAccholdername() {
            return accholdername;
        }

        public void setAccholdername(String accholdername) {
            this.accholdername = accholdername;
        }

        public String getAgentcode() {
            return agentcode;
        }

        public void setAgentcode(String agentcode) {
            this.agentcode = agentcode;
        }

        public String getRedeemtype() {
            return redeemtype;
        }

        public void setRedeemtype(String redeemtype) {
            this.redeemtype = redeemtype;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getAccountno() {
            return accountno;
        }

        public void setAccountno(String accountno) {
            this.accountno = accountno;
        }

        public String getIfsccode() {
            return ifsccode;
        }

        public void setIfsccode(String ifsccode) {
            this.ifsccode = ifsccode;
        }

        public String getReturnid() {
            return returnid;
        }

        public void setReturnid(String returnid) {
            this.returnid = returnid;
        }

        public String getBcId() {
            return bcId;
        }

        public void setBcId(String bcId) {
            this.bcId = bcId;
        }

    }
}

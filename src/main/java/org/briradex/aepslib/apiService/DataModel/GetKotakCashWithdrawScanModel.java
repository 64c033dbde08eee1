/*
 * Holds the parsed JSON reply of a withdrawal scan call. Gson fills the outer object from the
 * top-level "Data", "message" and "statuscode" keys, and builds one Datum for each element of the
 * "Data" array. Every value arrives as a String, amounts and codes included, so callers parse
 * numbers themselves and must handle null wherever a key is absent. Gson reads and writes the
 * fields directly through reflection, so the getters and setters serve only the app's own code.
 * Renaming a method leaves the wire format unchanged; editing a @SerializedName value changes
 * which key is read.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetKotakCashWithdrawScanModel {

    /**
     * Gson matches "Data" case-sensitively, so a reply that spells it "data" leaves this list at
     * its null start value. An empty JSON array gives an empty list rather than null. Callers must
     * therefore check for null before iterating, and cannot treat null and empty as the same case.
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as text, so Gson's string adapter turns a JSON number 200 into "200". Comparisons
     * against it must be string comparisons, not integer tests.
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
     * One element of the "Data" array. It is declared as a non-static inner class, so code that
     * builds one by hand needs an enclosing instance, as in outer.new Datum().
     */
    public class Datum {

        @SerializedName("bcname")
        @Expose
        private String bcname;
        @SerializedName("bccode")
        @Expose
        private String bccode;
        @SerializedName("bcmobile")
        @Expose
        private String bcmobile;
        @SerializedName("bcloc")
        @Expose
        private String bcloc;
        @SerializedName("bcemail")
        @Expose
        private String bcemail;
        /**
         * The JSON key is lowercase "refid" while the field is camel-cased. The annotation value,
         * not the field name, decides what Gson reads.
         */
        @SerializedName("refid")
        @Expose
        private String refId;
        /**
         * The amount is a string, so arithmetic needs parsing first. Adding "1500" and "50" as
         * strings gives "150050", not 1550.
         */
        @SerializedName("txnamount")
        @Expose
        private String txnamount;
        @SerializedName("txn_status")
        @Expose
        private String txnStatus;
        @SerializedName("bankstatuscode")
        @Expose
        private String bankstatuscode;
        @SerializedName("bankmessage")
        @Expose
        private String bankmessage;
        @SerializedName("rrn")
        @Expose
        private String rrn;
        @SerializedName("stan_no")
        @Expose
        private String stanNo;
        /**
         * The field begins with a lowercase u followed by capitals, which is why the accessors are
         * getuIDAICode and setuIDAICode. This key is lowercase "uidai_code", unlike "UIDAI_Code"
         * in GetWithdrawScanModel, so the two models cannot share one payload.
         */
        @SerializedName("uidai_code")
        @Expose
        private String uIDAICode;
        @SerializedName("iin")
        @Expose
        private String iin;
        @SerializedName("custno")
        @Expose
        private String custno;
        /**
         * Held as a single string. The JSON value must be a string, number or boolean, because an
         * object or array under "balance_details" makes the Gson parse fail with a
         * JsonSyntaxException.
         */
        @SerializedName("balance_details")
        @Expose
        private String balanceDetails;
        @SerializedName("customername")
        @Expose
        private String customerName;
        /**
         * Read from "customeraadharno" exactly as sent. Nothing here masks or reformats it, so
         * anything shown or logged is the raw value.
         */
        @SerializedName("customeraadharno")
        @Expose
        private String customerAadharNo;
        @SerializedName("terminalid")
        @Expose
        private String terminalid;
        /**
         * "dt" is kept as raw text and no date parsing happens here. Sorting these strings follows
         * character order, which matches time order only if the text format happens to allow it.
         */
        @SerializedName("dt")
        @Expose
        private String dt;

        public String getBcname() {
            return bcname;
        }

        public void setBcname(String bcname) {
            this.bcname = bcname;
        }

        public String getBccode() {
            return bccode;
        }

        public void setBccode(String bccode) {
            this.bccode = bccode;
        }

        public String getBcmobile() {
            return bcmobile;
        }

        public void setBcmobile(String bcmobile) {
            this.bcmobile = bcmobile;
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

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getTxnamount() {
            return txnamount;
        }

        public void setTxnamount(String txnamount) {
            this.txnamount = txnamount;
        }

        public String getTxnStatus() {
            return txnStatus;
        }

        public void setTxnStatus(String txnStatus) {
            this.txnStatus = txnStatus;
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

        public String getRrn() {
            return rrn;
        }

        public void setRrn(String rrn) {
            this.rrn = rrn;
        }

        public String getStanNo() {
            return stanNo;
        }

        public void setStanNo(String stanNo) {
            this.stanNo = stanNo;
        }

        /**
         * The accessor names follow the field's unusual casing, so callers must write
         * getuIDAICode, not getUIDAICode as in the flat withdraw model.
         */
        public String getuIDAICode() {
            return uIDAICode;
        }

        public void setuIDAICode(String uIDAICode) {
            this.uIDAICode = uIDAICode;
        }

        public String getIin() {
            return iin;
        }

        public void setIin(String iin) {
            this.iin = iin;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getBalanceDetails() {
            return balanceDetails;
        }

        public void setBalanceDetails(String balanceDetails) {
            this.balanceDetails = balanceDetails;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerAadharNo() {
            return customerAadharNo;
        }

        public void setCustomerAadharNo(String customerAadharNo) {
            this.customerAadharNo = customerAadharNo;
        }

        public String getTerminalid() {
            return terminalid;
        }

        public void setTerminalid(String terminalid) {
            this.terminalid = terminalid;
        }

        public String getDt() {
            return dt;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }
    }
}

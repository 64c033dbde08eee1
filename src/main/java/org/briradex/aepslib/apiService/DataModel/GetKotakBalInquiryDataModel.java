/*
 * Holds the parsed JSON reply to a Kotak balance inquiry, with a status code, a message and a
 * "Data" array of Datum entries. Each entry adds customer name, "uidai_code" and "refid" to the
 * customer, terminal, BC and bank fields seen in the ICICI balance reply. Gson fills the fields by
 * reflection, and all values stay unconverted Strings. The class is separate from the ICICI model,
 * so a Kotak reply cannot be passed where the ICICI type is expected, even though most keys are
 * the same.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetKotakBalInquiryDataModel {

    /**
     * Status of the API call as text. It is read independently of the bank-level status within
     * each entry.
     */
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null when the reply lacks the "Data" key, so code that reads entries must check for
     * null first.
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
     * Returns the model's own list instance, not a copy.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so instances made in Java code need an enclosing model object, as in
     * reply.new Datum().
     */
    public class Datum {

        /**
         * Maps the same "customeraadharno" key as the ICICI models, but the field name here is
         * camel case, so its accessors are getCustomerAadharNo and setCustomerAadharNo, not
         * getCustomeraadharno.
         */
        @SerializedName("customeraadharno")
        @Expose
        private String customerAadharNo;
        @SerializedName("customername")
        @Expose
        private String customerName;
        /**
         * The field name begins with a lower-case u, so the generated accessor names are
         * getuIDAICode and setuIDAICode.
         */
        @SerializedName("uidai_code")
        @Expose
        private String uIDAICode;
        /**
         * The key is "refid", while the Java field is refId.
         */
        @SerializedName("refid")
        @Expose
        private String refId;
        /**
         * The balance is text, so the caller must parse it and cope with null or non-numeric
         * values.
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
         * The bank-side result code, separate from the top-level statuscode.
         */
        @SerializedName("bankstatuscode")
        @Expose
        private String bankstatuscode;
        @SerializedName("bankmessage")
        @Expose
        private String bankmessage;
        /**
         * The outcome text exactly as the server sent it. Which values mean success is left to the
         * caller.
         */
        @SerializedName("txn_status")
        @Expose
        private String txnStatus;

        public String getCustomerAadharNo() {
            return customerAadharNo;
        }

        public void setCustomerAadharNo(String customerAadharNo) {
            this.customerAadharNo = customerAadharNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getuIDAICode() {
            return uIDAICode;
        }

        public void setuIDAICode(String uIDAICode) {
            this.uIDAICode = uIDAICode;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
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

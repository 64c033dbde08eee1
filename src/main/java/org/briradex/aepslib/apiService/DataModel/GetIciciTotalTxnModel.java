/*
 * Holds the parsed JSON list of ICICI transactions. It has a top-level status code and message,
 * plus a "Data" array in which each Datum describes one transaction. Each Datum holds ids,
 * customer contact details, Aadhaar values, status and remarks, terminal and BC details, the date,
 * the amount, reference numbers and the transaction type. Several Java field names differ from
 * their JSON keys, for example custName from "custname", cpId from "cp_id" and mhReferId from
 * "mhreferid". The mapping therefore rests only on the @SerializedName strings, and each value
 * stays the raw String that the server sent.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIciciTotalTxnModel {
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when "Data" is absent. Callers must handle null as well as an empty list before
     * counting or showing transactions.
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
     * Returns the list held by the model, not a copy. Sorting or filtering it in place changes
     * what later callers see.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building an entry outside Gson needs an outer instance, as in
     * model.new Datum().
     */
    public class Datum {

        /**
         * The id is text, not a number. Sorting by it compares characters, so "10" comes before
         * "9".
         */
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * The Java name is camel case while the key is "custname". The annotation, not the field
         * name, decides what Gson reads.
         */
        @SerializedName("custname")
        @Expose
        private String custName;
        @SerializedName("custmobile")
        @Expose
        private String custmobile;
        @SerializedName("emailid")
        @Expose
        private String emailid;
        /**
         * Both "aadhar" and "customeraadharno" are mapped. They are separate keys and separate
         * fields, and neither is filled from the other.
         */
        @SerializedName("aadhar")
        @Expose
        private String aadhar;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("tid")
        @Expose
        private String tid;
        @SerializedName("udf4")
        @Expose
        private String udf4;
        @SerializedName("cp_id")
        @Expose
        private String cpId;
        @SerializedName("bc_id")
        @Expose
        private String bcId;
        /**
         * The date arrives as an unparsed string. Ordering or formatting by date needs parsing by
         * the caller.
         */
        @SerializedName("trnx_date")
        @Expose
        private String trnxDate;
        /**
         * The amount is held as a string, so adding up amounts means parsing each one, and null or
         * blank entries must be handled.
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("rrn")
        @Expose
        private String rrn;
        /**
         * The transaction type is free text from the server. No list of allowed values is checked
         * here.
         */
        @SerializedName("typeoftxn")
        @Expose
        private String typeoftxn;
        @SerializedName("customeraadharno")
        @Expose
        private String customeraadharno;
        @SerializedName("phone1")
        @Expose
        private String phone1;
        /**
         * Keeps the snake_case name of the key, so the accessors are getTo_account and
         * setTo_account. Renaming the field would change those method names for every caller.
         */
        @SerializedName("to_account")
        @Expose
        private String to_account;
        /**
         * The key "mhreferid" maps to mhReferId, and the camel case exists only on the Java side.
         */
        @SerializedName("mhreferid")
        @Expose
        private String mhReferId;
        @SerializedName("bankname")
        @Expose
        private String bankname;
        /**
         * The key here is "bc_loc" with an underscore, whereas the balance and withdrawal entries
         * use "bcloc".
         */
        @SerializedName("bc_loc")
        @Expose
        private String bcLoc;
        @SerializedName("stan_no")
        @Expose
        private String stanNo;
        @SerializedName("bcname")
        @Expose
        private String bcname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustmobile() {
            return custmobile;
        }

        public void setCustmobile(String custmobile) {
            this.custmobile = custmobile;
        }

        public String getEmailid() {
            return emailid;
        }

        public void setEmailid(String emailid) {
            this.emailid = emailid;
        }

        public String getAadhar() {
            return aadhar;
        }

        public void setAadhar(String aadhar) {
            this.aadhar = aadhar;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getUdf4() {
            return udf4;
        }

        public void setUdf4(String udf4) {
            this.udf4 = udf4;
        }

        public String getCpId() {
            return cpId;
        }

        public void setCpId(String cpId) {
            this.cpId = cpId;
        }

        public String getBcId() {
            return bcId;
        }

        public void setBcId(String bcId) {
            this.bcId = bcId;
        }

        public String getTrnxDate() {
            return trnxDate;
        }

        public void setTrnxDate(String trnxDate) {
            this.trnxDate = trnxDate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRrn() {
            return rrn;
        }

        public void setRrn(String rrn) {
            this.rrn = rrn;
        }

        public String getTypeoftxn() {
            return typeoftxn;
        }

        public void setTypeoftxn(String typeoftxn) {
            this.typeoftxn = typeoftxn;
        }

        public String getCustomeraadharno() {
            return customeraadharno;
        }

        public void setCustomeraadharno(String customeraadharno) {
            this.customeraadharno = customeraadharno;
        }

        public String getPhone1() {
            return phone1;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public String getTo_account() {
            return to_account;
        }

        public void setTo_account(String to_account) {
            this.to_account = to_account;
        }
        public String getMhReferId() {
            return mhReferId;
        }

        public void setMhReferId(String mhReferId) {
            this.mhReferId = mhReferId;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBcLoc() {
            return bcLoc;
        }

        public void setBcLoc(String bcLoc) {
            this.bcLoc = bcLoc;
        }

        public String getStanNo() {
            return stanNo;
        }

        public void setStanNo(String stanNo) {
            this.stanNo = stanNo;
        }
        public String getBcname() {
            return bcname;
        }

        public void setBcname(String bcname) {
            this.bcname = bcname;
        }

    }
}

/*
 * Holds a flat withdrawal scan reply with no "Data" array: Gson sets each field directly from the
 * top-level key in its annotation. The key styles vary between lowercase ("bcname"), capitalised
 * with underscores ("Stan_no", "Terminal_id") and uppercase ("RRN", "IIN"). All are matched
 * case-sensitively, so the same data sent with the lowercase keys of GetKotakCashWithdrawScanModel
 * leaves most fields here null. Every value is a String, and null stands for an absent key.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWithdrawScanModel {

    /**
     * "bcname" and "Bc_name" (further down) are two distinct keys feeding two fields, bcname and
     * bcName. Java tells them apart by case, so getBcname and getBcName may return different
     * values, and either may be null on its own.
     */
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
     * "ch_wd_12", "ch_wd_13" and "ch_wd_14" are stored as separate strings with no parsing or
     * checks.
     */
    @SerializedName("ch_wd_12")
    @Expose
    private String chWd12;
    /**
     * The capital A in "Amount" matters for matching. The value is text, so a JSON number 500
     * arrives as "500" and must be parsed before use.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("txn_status")
    @Expose
    private String txnStatus;
    @SerializedName("bankmessage")
    @Expose
    private String bankmessage;
    /**
     * The field rrn is read from uppercase "RRN", and its accessors are getRRN and setRRN. The
     * list model uses getRrn for key "rrn", so code moved between the two needs its calls renamed.
     */
    @SerializedName("RRN")
    @Expose
    private String rrn;
    @SerializedName("Stan_no")
    @Expose
    private String stanNo;
    /**
     * The field name starts with capitals, giving the accessors getUIDAICode and setUIDAICode.
     */
    @SerializedName("UIDAI_Code")
    @Expose
    private String UIDAICode;
    @SerializedName("IIN")
    @Expose
    private String iin;
    @SerializedName("CustNo")
    @Expose
    private String custNo;
    @SerializedName("Terminal_id")
    @Expose
    private String terminalId;
    /**
     * This is the second, capitalised name key; see bcname above for how the two differ.
     */
    @SerializedName("Bc_name")
    @Expose
    private String bcName;
    /**
     * The message key here is capitalised "Message", separate from any bank message in
     * "bankmessage".
     */
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("To_Account")
    @Expose
    private String toAccount;
    @SerializedName("agent_Id")
    @Expose
    private String agentId;
    @SerializedName("ch_wd_13")
    @Expose
    private String chWd13;
    @SerializedName("Processing_code")
    @Expose
    private String processingCode;
    @SerializedName("Fixed_Value")
    @Expose
    private String fixedValue;
    /**
     * A single string. An object or array under "Balance_Details" makes the Gson parse fail with a
     * JsonSyntaxException.
     */
    @SerializedName("Balance_Details")
    @Expose
    private String balanceDetails;
    /**
     * Held as a string. A JSON object under this key fails the parse, while JSON text sent as an
     * escaped string stays unparsed text that the caller must parse again.
     */
    @SerializedName("CashWithdrawal_data")
    @Expose
    private String cashWithdrawalData;
    /**
     * "StatusCode" and "Response_code" are separate keys kept in separate fields. Both are text,
     * so a numeric 0 arrives as "0".
     */
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Response_code")
    @Expose
    private String responseCode;
    @SerializedName("state_add")
    @Expose
    private String stateAdd;
    /**
     * "dt" is raw text with no date parsing here, so any formatting or ordering is left to the
     * caller.
     */
    @SerializedName("dt")
    @Expose
    private String dt;
    @SerializedName("ch_wd_14")
    @Expose
    private String chWd14;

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

    public String getChWd12() {
        return chWd12;
    }

    public void setChWd12(String chWd12) {
        this.chWd12 = chWd12;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public String getBankmessage() {
        return bankmessage;
    }

    public void setBankmessage(String bankmessage) {
        this.bankmessage = bankmessage;
    }

    public String getRRN() {
        return rrn;
    }

    public void setRRN(String rrn) {
        this.rrn = rrn;
    }

    public String getStanNo() {
        return stanNo;
    }

    public void setStanNo(String stanNo) {
        this.stanNo = stanNo;
    }

    public String getUIDAICode() {
        return UIDAICode;
    }

    public void setUIDAICode(String UIDAICode) {
        this.UIDAICode = UIDAICode;
    }

    public String getIIN() {
        return iin;
    }

    public void setIIN(String iin) {
        this.iin = iin;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getBcName() {
        return bcName;
    }

    public void setBcName(String bcName) {
        this.bcName = bcName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getChWd13() {
        return chWd13;
    }

    public void setChWd13(String chWd13) {
        this.chWd13 = chWd13;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public String getFixedValue() {
        return fixedValue;
    }

    public void setFixedValue(String fixedValue) {
        this.fixedValue = fixedValue;
    }

    public String getBalanceDetails() {
        return balanceDetails;
    }

    public void setBalanceDetails(String balanceDetails) {
        this.balanceDetails = balanceDetails;
    }

    public String getCashWithdrawalData() {
        return cashWithdrawalData;
    }

    public void setCashWithdrawalData(String cashWithdrawalData) {
        this.cashWithdrawalData = cashWithdrawalData;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getStateAdd() {
        return stateAdd;
    }

    public void setStateAdd(String stateAdd) {
        this.stateAdd = stateAdd;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    /**
     * Last of the three opaque "ch_wd" values, returned exactly as Gson stored it.
     */
    public String getChWd14() {
        return chWd14;
    }

    public void setChWd14(String chWd14) {
        this.chWd14 = chWd14;
    }

}

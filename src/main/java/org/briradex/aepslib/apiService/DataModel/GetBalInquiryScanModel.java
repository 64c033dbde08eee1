/*
 * Maps one JSON response of seventeen keys into String fields through Gson, each key named in
 * @SerializedName and read case-sensitively. Because every field is a String, a JSON number or
 * boolean under a key is stored as its text, while an object or array makes Gson's parse fail with
 * a syntax error. Absent keys leave fields null, and nothing here converts or checks values.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBalInquiryScanModel {

    /**
     * Balance_Details is held as one String, so any structure inside that text stays unparsed and
     * callers must split or parse it themselves.
     */
    @SerializedName("Balance_Details")
    @Expose
    private String balanceDetails;
    @SerializedName("bankmessage")
    @Expose
    private String bankmessage;
    /**
     * The bc-prefixed keys are lower case both in JSON and in the field names, so each field and
     * key match exactly.
     */
    @SerializedName("bccode")
    @Expose
    private String bccode;
    @SerializedName("bcemail")
    @Expose
    private String bcemail;
    @SerializedName("bcloc")
    @Expose
    private String bcloc;
    @SerializedName("bcmobile")
    @Expose
    private String bcmobile;
    @SerializedName("bcname")
    @Expose
    private String bcname;
    @SerializedName("CustNo")
    @Expose
    private String custNo;
    @SerializedName("dt")
    @Expose
    private String dt;
    /**
     * The field iIN starts lower case while its accessors are getIIN and setIIN and the key is
     * IIN; rRN and uIDAICode follow the same pattern, so search by accessor name, not field name.
     */
    @SerializedName("IIN")
    @Expose
    private String iIN;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Processing_code")
    @Expose
    private String processingCode;
    @SerializedName("RRN")
    @Expose
    private String rRN;
    @SerializedName("Stan_no")
    @Expose
    private String stanNo;
    /**
     * StatusCode and TXN_Status are separate keys, so a response can carry one without the other
     * and callers judging an outcome must choose which to read.
     */
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    /**
     * Unlike its neighbours, the field TxnStatus starts with a capital; its key TXN_Status mixes
     * case with an underscore, and only that exact spelling fills it.
     */
    @SerializedName("TXN_Status")
    @Expose
    private String TxnStatus;
    @SerializedName("UIDAI_Code")
    @Expose
    private String uIDAICode;

    public String getBalanceDetails() {
        return balanceDetails;
    }

    public String getBankmessage() {
        return bankmessage;
    }

    public String getBccode() {
        return bccode;
    }

    public String getBcemail() {
        return bcemail;
    }

    public String getBcloc() {
        return bcloc;
    }

    public String getBcmobile() {
        return bcmobile;
    }

    public String getBcname() {
        return bcname;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getDt() {
        return dt;
    }

    public String getIIN() {
        return iIN;
    }

    public String getMessage() {
        return message;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public String getRRN() {
        return rRN;
    }

    public String getStanNo() {
        return stanNo;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTxnStatus() {
        return TxnStatus;
    }

    public String getUIDAICode() {
        return uIDAICode;
    }

    public void setBalanceDetails(String balanceDetails) {
        this.balanceDetails = balanceDetails;
    }

    public void setBankmessage(String bankmessage) {
        this.bankmessage = bankmessage;
    }

    public void setBccode(String bccode) {
        this.bccode = bccode;
    }

    public void setBcemail(String bcemail) {
        this.bcemail = bcemail;
    }

    public void setBcloc(String bcloc) {
        this.bcloc = bcloc;
    }

    public void setBcmobile(String bcmobile) {
        this.bcmobile = bcmobile;
    }

    public void setBcname(String bcname) {
        this.bcname = bcname;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setIIN(String iIN) {
        this.iIN = iIN;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProcessingCode(String processingCode) {
        this.processingCode = processingCode;
    }

    public void setRRN(String rRN) {
        this.rRN = rRN;
    }

    public void setStanNo(String stanNo) {
        this.stanNo = stanNo;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTxnStatus(String TxnStatus) {
        this.TxnStatus = TxnStatus;
    }

    public void setUIDAICode(String uIDAICode) {
        this.uIDAICode = uIDAICode;
    }

}

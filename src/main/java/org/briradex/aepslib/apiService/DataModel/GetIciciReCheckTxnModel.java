/*
 * Holds the flat JSON reply to an ICICI transaction recheck, with no nested list. It maps message,
 * status code, RRN, bank message and response message. The keys "RRN" and "BankMessage" are
 * matched in exactly that capitalisation.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetIciciReCheckTxnModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    /**
     * Gson matches keys by exact case, so a reply that sends "rrn" in lower case would leave this
     * null. The CD recheck model uses the lower-case keys instead.
     */
    @SerializedName("RRN")
    @Expose
    private String RRN;
    @SerializedName("BankMessage")
    @Expose
    private String BankMessage;
    @SerializedName("responsemessage")
    @Expose
    private String responsemessage;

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

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String RRN) {
        this.RRN = RRN;
    }

    public String getBankMessage() {
        return BankMessage;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment reaches the field
     * without needing this.
     */
    public void setBankMessage(String bankMessage) {
        BankMessage = bankMessage;
    }

    public String getResponsemessage() {
        return responsemessage;
    }

    public void setResponsemessage(String responsemessage) {
        this.responsemessage = responsemessage;
    }

}

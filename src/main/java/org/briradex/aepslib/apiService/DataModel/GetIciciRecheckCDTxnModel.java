/*
 * Holds the flat JSON reply to an ICICI CD transaction recheck. Its getters and setters have the
 * same names as those in the plain recheck model, but the JSON keys are lower case: "rrn" and
 * "bankmessage".
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetIciciRecheckCDTxnModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("rrn")
    @Expose
    private String rrn;
    @SerializedName("bankmessage")
    @Expose
    private String bankmessage;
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
        return rrn;
    }

    public void setRRN(String RRN) {
        this.rrn = RRN;
    }

    public String getBankMessage() {
        return bankmessage;
    }

    /**
     * Assigns without this because the parameter name differs in case from the field bankmessage.
     */
    public void setBankMessage(String bankMessage) {
        bankmessage = bankMessage;
    }

    public String getResponsemessage() {
        return responsemessage;
    }

    public void setResponsemessage(String responsemessage) {
        this.responsemessage = responsemessage;
    }

}

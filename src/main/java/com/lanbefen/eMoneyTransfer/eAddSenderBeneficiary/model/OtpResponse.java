/*
 * Gson model for the OTP resend and verify replies, holding a status, a message and an inner body
 * type.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class OtpResponse {
    /**
     * The status key is read under three spellings, so "Status", "status" and "STATUS" all fill
     * this field.
     */
    @SerializedName(value = "Status", alternate = {"status", "STATUS"})
    @Expose
    private String status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Body")
    @Expose
    private ResponseBody body;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBody getBody() {
        return body;
    }

    public class ResponseBody{
        public String getContent(){
            return null;
        }
    }
}

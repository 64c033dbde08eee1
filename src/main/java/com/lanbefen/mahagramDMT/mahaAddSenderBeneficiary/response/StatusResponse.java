/*
 * Holds a status and a message read by Gson; the status key accepts three spellings, while the
 * message key must be lowercase.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName(value = "Status", alternate = {"STATUS", "status"})
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}

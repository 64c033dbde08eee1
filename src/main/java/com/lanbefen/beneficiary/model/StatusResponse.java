/*
 * Gson model pairing a Message with a Status string, each null when its key is absent from the
 * JSON.
 */
package com.lanbefen.beneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("Status")
    @Expose
    private String status;


    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}

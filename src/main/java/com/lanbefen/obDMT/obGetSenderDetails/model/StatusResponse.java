package com.lanbefen.obDMT.obGetSenderDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a reply's Status and Message keys. It has no setters, so values come only from
 * deserialization, and absent keys stay null.
 */
public class StatusResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}

package com.lanbefen.obDMT.obGetSenderDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson holder that keeps only the Message key of a reply; other keys are ignored, and a missing
 * one yields null.
 */
public class MessageResponse {

    @SerializedName("Message")
    @Expose
    private String message;


    public String getMessage() {
        return message;
    }
}

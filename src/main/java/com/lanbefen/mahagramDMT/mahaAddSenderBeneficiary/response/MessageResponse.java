/*
 * Holds one message string that Gson reads from a Message key in any of three spellings.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @Expose
    @SerializedName(value = "Message", alternate = {"message", "MESSAGE"})
    private String message;

    public String getMessage() {
        return message;
    }
}

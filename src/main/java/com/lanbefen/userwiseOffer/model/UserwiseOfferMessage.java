/*
 * Gson model with two strings read from the JSON keys Message and DOC, matched case-sensitively
 * and exposed through getters.
 */
package com.lanbefen.userwiseOffer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserwiseOfferMessage {
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("DOC")
    private String doc;

    public String getDoc() {
        return doc;
    }

    public String getMessage() {
        return message;
    }
}

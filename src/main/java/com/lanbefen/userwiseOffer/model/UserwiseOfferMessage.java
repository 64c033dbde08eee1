package com.lanbefen.userwiseOffer.model;

import c.a.b.v.Expose;
import c.a.b.v.SerializedName;

/**
 * JSON model read from the keys "Message" and "DOC". There are no setters, so values only arrive
 * by deserialization.
 */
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

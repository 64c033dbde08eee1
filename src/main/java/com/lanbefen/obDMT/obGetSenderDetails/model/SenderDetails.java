package com.lanbefen.obDMT.obGetSenderDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a sender's identity and fund figures, readable through getters only. A missing
 * key yields null.
 */
public class SenderDetails {

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    /**
     * Both fund amounts are strings, not numbers, so callers must parse them before doing any
     * arithmetic.
     */
    @SerializedName("UtilisedFund")
    @Expose
    private String utilisedFund;

    @SerializedName("RemainingFund")
    @Expose
    private String remainingFund;

    @SerializedName("SenderId")
    @Expose
    private String senderId;

    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;


    public String getFirstName() {
        return firstName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getRemainingFund() {
        return remainingFund;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getUtilisedFund() {
        return utilisedFund;
    }
}

/*
 * Gson model of a sender record, mapping SenderId, FirstName, MobileNumber, UtilisedFund and
 * RemainingFund to fields that are read only through getters.
 */
package com.lanbefen.beneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SenderDetails {

    @SerializedName("SenderId")
    @Expose
    private String senderId;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    /**
     * Both fund amounts are kept as the strings the server sends, so they must be parsed before
     * they are compared or added.
     */
    @SerializedName("UtilisedFund")
    @Expose
    private String utilisedFund;

    @SerializedName("RemainingFund")
    @Expose
    private String remainingFund;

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

/*
 * Gson model for the reply to an add request, mapping the BeneficiaryID, Message and SenderID keys
 * to read-only fields. The IDs are Integer, so a missing key leaves null rather than 0.
 */
package com.lanbefen.eMoneyTransfer.eAddSenderBeneficiary.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AddBeneficiaryResponse {
    @SerializedName("BeneficiaryID")
    @Expose
    private Integer beneficiaryId;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;

    public Integer getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getSenderId() {
        return senderId;
    }
}

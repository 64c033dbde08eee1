/*
 * Gives a short summary of one recharge parsed by Gson: its ID, date, consumer number, amount,
 * status and type.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeRecord {

    @SerializedName("RechargeID")
    @Expose
    private Integer rechargeId;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    /**
     * Amount is a boxed Double, so a missing key gives null rather than 0.0.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * RMStatus and Type are free text; this class does not check them against any set of values.
     */
    @SerializedName("RMStatus")
    @Expose
    private String rmStatus;
    @SerializedName("Type")
    @Expose
    private String type;

    public Double getAmount() {
        return amount;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public String getRmStatus() {
        return rmStatus;
    }

    public Integer getRechargeId() {
        return rechargeId;
    }

    public String getType() {
        return type;
    }
}

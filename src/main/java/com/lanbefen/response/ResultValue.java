package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One DTH add-on pack (the "rs" object of a PlanResult): its name, price, validity and description.
 */
public class ResultValue {

    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("amount")
    @Expose
    private String value;
    @SerializedName("validity")
    @Expose
    private String validity;
    @SerializedName("desc")
    @Expose
    private String desc;

    // The pack's price.
    public String getValue() {
        return value;
    }

    public String getPlanName() {
        return planName;
    }

    public String getValidity() {
        return validity;
    }

    public String getDesc() {
        return desc;
    }
}

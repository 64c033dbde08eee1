/*
 * Top-level plan lookup result: a message, a list of PlanDetail and a list of PlanResult add-on
 * packs.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PlansResponse {


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("Plan")
    @Expose
    private List<PlanDetail> plans = null;
    /**
     * The key contains a space and a hyphen, so only SerializedName can map it. Both lists stay
     * null when their keys are missing, and an empty JSON array gives an empty list, so callers
     * must check for null before iterating.
     */
    @SerializedName("Add-On Pack")
    @Expose
    private List<PlanResult> addOnPacks = null;

    public List<PlanResult> getAddOnPacks() {
        return addOnPacks;
    }

    public String getMessage() {
        return message;
    }

    public List<PlanDetail> getPlans() {
        return plans;
    }

}

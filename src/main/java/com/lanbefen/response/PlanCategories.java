/*
 * Gson model that groups plan lists by category, with one list for each category key in the reply.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanCategories {


    @Expose
    @SerializedName("FULLTT")
    private List<ValidityResult> fullTtPlans = null;

    @Expose
    @SerializedName("TOPUP")
    private List<ValidityResult> topUpPlans = null;

    @Expose
    @SerializedName("3G/4G")
    private List<ValidityResult> threeG4gPlans = null;

    @Expose
    @SerializedName("RATE CUTTER")
    private List<ValidityResult> rateCutterPlans = null;

    @Expose
    @SerializedName("2G")
    private List<ValidityResult> twoGPlans = null;

    @Expose
    @SerializedName("SMS")
    private List<ValidityResult> smsPlans = null;

    @Expose
    @SerializedName("Romaing")
    private List<ValidityResult> roamingPlans = null;

    @Expose
    @SerializedName("COMBO")
    private List<ValidityResult> comboPlans = null;

    @Expose
    @SerializedName("FRC")
    private List<ValidityResult> frcPlans = null;

    public List<ValidityResult> getRoamingPlans() {
        return roamingPlans;
    }

    public List<ValidityResult> getTwoGPlans() {
        return twoGPlans;
    }

    public List<ValidityResult> getThreeG4gPlans() {
        return threeG4gPlans;
    }

    public List<ValidityResult> getComboPlans() {
        return comboPlans;
    }

    public List<ValidityResult> getFrcPlans() {
        return frcPlans;
    }

    public List<ValidityResult> getFullTtPlans() {
        return fullTtPlans;
    }

    public List<ValidityResult> getRateCutterPlans() {
        return rateCutterPlans;
    }

    public List<ValidityResult> getSmsPlans() {
        return smsPlans;
    }

    public List<ValidityResult> getTopUpPlans() {
        return topUpPlans;
    }
}

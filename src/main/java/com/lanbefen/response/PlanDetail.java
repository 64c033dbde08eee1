/*
 * Holds one plan with a name, a description and prices for four periods, all read by Gson as
 * strings.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanDetail {

    /**
     * The key is plan_name in snake case, matched exactly by SerializedName.
     */
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Keys that begin with a digit, like 1Year, cannot be Java field names, so SerializedName maps
     * 1Year, 6Month, 3Month and 1Month onto oneYear, sixMonth, threeMonth and oneMonth.
     */
    @SerializedName("1Year")
    @Expose
    private String oneYear;
    @SerializedName("6Month")
    @Expose
    private String sixMonth;
    @SerializedName("3Month")
    @Expose
    private String threeMonth;
    @SerializedName("1Month")
    @Expose
    private String oneMonth;

    public String getOneMonth() {
        return oneMonth;
    }

    public String getOneYear() {
        return oneYear;
    }

    public String getThreeMonth() {
        return threeMonth;
    }

    public String getSixMonth() {
        return sixMonth;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlanName() {
        return planName;
    }
}

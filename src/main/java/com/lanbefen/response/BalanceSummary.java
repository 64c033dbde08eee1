/*
 * Carries three balances that Gson reads from the CurrentBalance, DMRBalance and AEPSBalance keys,
 * with a getter for each and no setters.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceSummary {

    /**
     * Boxed Double, so a missing key reads as null rather than 0.0, and unboxing without a null
     * check throws; the other two balances behave the same way.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;
    @SerializedName("DMRBalance")
    @Expose
    private Double dmrBalance;
    @SerializedName("AEPSBalance")
    @Expose
    private Double aepsBalance;

    public Double getAepsBalance() {
        return aepsBalance;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }
}

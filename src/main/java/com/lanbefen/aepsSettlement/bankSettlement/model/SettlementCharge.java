/*
 * Gson model for one element of the charge list; the JSON key "Charge" fills charge, which stays
 * null when absent.
 */
package com.lanbefen.aepsSettlement.bankSettlement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettlementCharge {

    @Expose
    @SerializedName("Charge")
    private Double charge;


    public Double getCharge() {
        return charge;
    }

    public void setCharge(Double charge) {
        this.charge = charge;
    }
}

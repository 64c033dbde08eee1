/*
 * Gson model for one settlement entry, holding AEPSSettlementName and the IsActive flag with
 * getters only. IsActive is read as an Integer, not a boolean, and absent keys stay null.
 */
package com.lanbefen.beneficiary.settlement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsSettlement {

    @Expose
    @SerializedName("AEPSSettlementName")
    private String settlementName;
    @Expose
    @SerializedName("IsActive")
    private Integer active;

    public String getSettlementName() {
        return settlementName;
    }

    public Integer getActive() {
        return active;
    }
}

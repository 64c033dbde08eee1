/*
 * Gson model that reads AEPSBankSettlementProviderID into a read-only Integer, which stays null
 * when the key is absent.
 */
package com.lanbefen.beneficiary.settlement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AepsProvider {

    @Expose
    @SerializedName("AEPSBankSettlementProviderID")
    private Integer providerId;

    public Integer getProviderId() {
        return providerId;
    }
}

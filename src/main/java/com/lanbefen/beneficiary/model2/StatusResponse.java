package com.lanbefen.beneficiary.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Carries one status string; BeneficiaryAdapter shows one row per instance.
 */
public class StatusResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}

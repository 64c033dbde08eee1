package com.lanbefen.beneficiary.model2;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

/**
 * Carries one status string; BeneficiaryAdapter shows one row per instance.
 */
public class StatusResponse {

    @c_2("Status")
    @a_2
    private String status;

    public String getStatus() {
        return status;
    }
}

/*
 * Gson model for a reply with Status and Body strings, each key accepted in three letter cases;
 * selectBalanceBankDetails in RechargeApi returns it.
 */
package com.lanbefen.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiStatusResponse {
    @Expose
    @SerializedName(value = "Body", alternate = {"body", "BODY"})
    private String body;
    @Expose
    @SerializedName(value = "Status", alternate = {"status", "STATUS"})
    private String status;

    public String getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }
}

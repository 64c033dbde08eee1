/*
 * Gson model of a refund reply. Its status and body strings are filled from the JSON keys of those
 * names and are null when a key is missing.
 */
package com.lanbefen.v.refund;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("body")
    private String body;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }
}

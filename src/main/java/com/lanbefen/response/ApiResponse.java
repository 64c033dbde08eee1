/*
 * Gson wrapper for a reply's body and status; the alternate names accept lowercase, capitalized
 * and uppercase keys.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @Expose
    @SerializedName(alternate = {"Body", "BODY"}, value = "body")
    private String body;

    @Expose
    @SerializedName(alternate = {"STATUS", "Status"}, value = "status")
    private String status;

    /**
     * A missing or null value reads as an empty string.
     */
    public String getBody() {
        return body == null ? "" : body;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}

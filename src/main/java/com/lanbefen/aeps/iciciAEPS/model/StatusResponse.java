/*
 * Gson-mapped status reply whose getters and setters replace null with fallbacks: a null message
 * becomes a generic error text and a null statusCode becomes "103".
 */
package com.lanbefen.aeps.iciciAEPS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("StatusCode")
    @Expose
    private String statusCode = "";

    @SerializedName("Message")
    @Expose
    private String message = "";

    @SerializedName("Status")
    @Expose
    private String status = "";



    public String getMessage() {
        return message == null ? "Something went wrong" : message;
    }

    public String getStatus() {
        // status has no null fallback, unlike message and statusCode.
        return status;
    }

    public String getStatusCode() {
        return statusCode == null ? "103" : statusCode;
    }

    public void setMessage(String message) {
        this.message = message == null ? "Something went wrong" : message;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode == null ? "103" : statusCode;
    }
}

/*
 * Holds the "Body" and "Status" strings that Gson reads from a JSON reply under those keys; either
 * stays null when its key is absent.
 */
package com.lanbefen.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @Expose
    @SerializedName("Body")
    private String body;

    @Expose
    @SerializedName("Status")
    private String status;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}

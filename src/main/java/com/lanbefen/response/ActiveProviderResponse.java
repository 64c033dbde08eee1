/*
 * Holds one string that Gson reads from the JSON key ActiveProviderName; it is null when that key
 * is missing.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveProviderResponse {

    @SerializedName("ActiveProviderName")
    @Expose
    private String activeProviderName;

    public String getActiveProviderName() {
        return activeProviderName;
    }
}

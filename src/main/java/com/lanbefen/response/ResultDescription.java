/*
 * Pairs a result string from the key rs with a description from desc. Here rs is plain text,
 * whereas PlanResult reads the same key as an object.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDescription {

    @SerializedName("rs")
    @Expose
    private String result;
    @SerializedName("desc")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }
}

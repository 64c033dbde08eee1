/*
 * Holds the same rs and desc strings as ResultDescription plus a validity string. All three are
 * read by Gson and are null when absent.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidityResult {

    @SerializedName("rs")
    @Expose
    private String result;
    @SerializedName("desc")
    @Expose
    private String description;
    /**
     * Validity is text; any period or date in it must be parsed by the caller.
     */
    @SerializedName("validity")
    @Expose
    private String validity;

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }

    public String getValidity() {
        return validity;
    }
}

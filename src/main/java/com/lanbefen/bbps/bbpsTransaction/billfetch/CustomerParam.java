/*
 * Gson model holding one string from the JSON key "Value"; Gson skips any other keys in the
 * object.
 */
package com.lanbefen.bbps.bbpsTransaction.billfetch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerParam {

    @SerializedName("Value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}

/*
 * Wraps the object under the key rs as a ResultValue, or null if rs is absent. Elsewhere the same
 * key is a plain string.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanResult {

    @SerializedName("rs")
    @Expose
    private ResultValue result;

    public ResultValue getResult() {
        return result;
    }
}

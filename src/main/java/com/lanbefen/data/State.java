/*
 * Gson model for a state entry, mapping StateID and StateName to fields that stay null when the
 * JSON omits them.
 */
package com.lanbefen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State {
    @Expose
    @SerializedName("StateID")
    private Integer stateId;
    @Expose
    @SerializedName("StateName")
    private String stateName;

    public Integer getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}

/*
 * Gson model for a set-top box entry: the JSON key SetUpBox fills setUpBoxName and SetUpBoxID
 * fills setUpBoxId, and each stays null when absent.
 */
package com.lanbefen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetUpBox {
    @Expose
    @SerializedName("SetUpBox")
    private String setUpBoxName;
    @Expose
    @SerializedName("SetUpBoxID")
    private Integer setUpBoxId;

    public String getSetUpBoxName() {
        return setUpBoxName;
    }

    public Integer getSetUpBoxId() {
        return setUpBoxId;
    }
}

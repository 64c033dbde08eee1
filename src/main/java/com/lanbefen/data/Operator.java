/*
 * Gson model for an operator entry, holding OperatorID and OperatorName in boxed fields that
 * remain null if the JSON omits them.
 */
package com.lanbefen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Operator {
    @Expose
    @SerializedName("OperatorID")
    private Integer operatorId;
    @Expose
    @SerializedName("OperatorName")
    private String operatorName;

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

/*
 * Gson model for one entry of the decrypted operator list, with SerializedName keys matching the
 * JSON's capitalized names. Fields are boxed, so a missing key reads as null.
 */
package com.lanbefen.operator.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorInfo {

    @SerializedName("OperatorId")
    @Expose
    private Integer operatorId;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("ServiceID")
    @Expose
    private Integer serviceId;



    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getServiceId() {
        return serviceId;
    }


}

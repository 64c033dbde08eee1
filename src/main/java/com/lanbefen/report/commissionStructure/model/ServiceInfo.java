/*
 * Holds one service entry that Gson fills from the JSON keys "ServiceID" and "ServiceName"; the
 * getters return the mapped values, which stay null when a key is absent.
 */
package com.lanbefen.report.commissionStructure.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceInfo {
    @SerializedName("ServiceID")
    @Expose
    private Integer serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public Integer getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

}

/*
 * Gson-mapped holder for two strings read from the JSON keys "bbps_Id" and "agentid". Only
 * deserialization sets them, and the getters read them.
 */
package com.lanbefen.bbps.bbpsTransaction.agent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentDetails {

    @SerializedName("bbps_Id")
    @Expose
    private String bbpsId;
    @SerializedName("agentid")
    @Expose
    private String agentId;

    public String getAgentId() {
        return agentId;
    }

    public String getBbpsId() {
        return bbpsId;
    }
}

package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of AirtelAepsGetbanks: the BC id and its Airtel access token.
 */
public class AirtelAepsGetbanksBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("accesstoken")
    @Expose
    private String accesstoken;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }
}

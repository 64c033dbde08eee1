/*
 * Holds seven String values that Gson turns into one JSON object. The header value is therefore a
 * single JSON string such as {"bcId":"...","routeType":"..."}, with keys exactly as in
 * @SerializedName.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User-defined parameters of an Airtel transaction; sent as a JSON string in the UdfParams
 * header.
 */
public class UdfParamsAirtelAepsInitiateTxnBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("bcIP")
    @Expose
    private String bcIP;
    @SerializedName("bcMobile")
    @Expose
    private String bcMobile;
    @SerializedName("clientRefId")
    @Expose
    private String clientRefId;
    /**
     * device_sn keeps its underscore and bcIP its capitals, and the server sees these exact
     * spellings.
     */
    @SerializedName("device_sn")
    @Expose
    private String device_sn;
    @SerializedName("routeType")
    @Expose
    private String routeType;
    /**
     * userid is lower-case while bcId and bcMobile are camel case, and each key is matched
     * exactly.
     */
    @SerializedName("userid")
    @Expose
    private String userid;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setBcIP(String bcIP) {
        this.bcIP = bcIP;
    }

    public void setBcMobile(String bcMobile) {
        this.bcMobile = bcMobile;
    }

    public void setClientRefId(String clientRefId) {
        this.clientRefId = clientRefId;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

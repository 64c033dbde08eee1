package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of getcpdetailsSDK: the BC and client ids and keys handed to the AEPS hub, asking for
 * the client's details (device, logo, amount limits).
 */
public class AepsAuthorizedClientBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("cpid")
    @Expose
    private String cpid;
    @SerializedName("userid")
    @Expose
    private String userid;
    @SerializedName("saltkey")
    @Expose
    private String saltkey;
    @SerializedName("secretkey")
    @Expose
    private String secretkey;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }
}

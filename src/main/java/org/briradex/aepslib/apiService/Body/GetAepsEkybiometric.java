/*
 * Carries the sixteen String values Gson writes as the eKYC biometric request: the ids of the
 * started eKYC, the Aadhaar number and the fields of one fingerprint capture. The capture fields
 * have counterparts in DeviceDataModel, some under other spellings. The key written here, not the
 * model's field name, is what the server sees.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of gateway2ekycBioMetric: the BC's fingerprint that completes the eKYC.
 */
public class GetAepsEkybiometric {

    /**
     * The key is aadhar, not the aadharnumber used by the eKYC OTP request.
     */
    @SerializedName("aadhar")
    @Expose
    private String aadhar;
    @SerializedName("bcid")
    @Expose
    private String bcid;
    @SerializedName("ci")
    @Expose
    private String ci;
    @SerializedName("dc")
    @Expose
    private String dc;
    /**
     * devicesrno, dpid, rdsid and rdver correspond by name to srno, dpId, rdsId and rdsVer in
     * DeviceDataModel.
     */
    @SerializedName("devicesrno")
    @Expose
    private String devicesrno;
    @SerializedName("dpid")
    @Expose
    private String dpid;
    @SerializedName("encodeFPTxnId")
    @Expose
    private String encodeFPTxnId;
    @SerializedName("hmac")
    @Expose
    private String hmac;
    @SerializedName("mc")
    @Expose
    private String mc;
    @SerializedName("mi")
    @Expose
    private String mi;
    /**
     * Like every field here this is a String, so a numeric value is sent as text, e.g. "40" rather
     * than 40.
     */
    @SerializedName("nmPoints")
    @Expose
    private String nmPoints;
    @SerializedName("rdsid")
    @Expose
    private String rdsid;
    @SerializedName("rdver")
    @Expose
    private String rdver;
    @SerializedName("skey")
    @Expose
    private String skey;
    /**
     * primaryKeyId and encodeFPTxnId use the same keys as the eKYC OTP bodies.
     */
    @SerializedName("primaryKeyId")
    @Expose
    private String primaryKeyId;
    @SerializedName("piddata")
    @Expose
    private String piddata;

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public void setBcid(String bcid) {
        this.bcid = bcid;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setDevicesrno(String devicesrno) {
        this.devicesrno = devicesrno;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public void setEncodeFPTxnId(String encodeFPTxnId) {
        this.encodeFPTxnId = encodeFPTxnId;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setNmPoints(String nmPoints) {
        this.nmPoints = nmPoints;
    }

    public void setRdsid(String rdsid) {
        this.rdsid = rdsid;
    }

    public void setRdver(String rdver) {
        this.rdver = rdver;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setPrimaryKeyId(String primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public void setPiddata(String piddata) {
        this.piddata = piddata;
    }
}

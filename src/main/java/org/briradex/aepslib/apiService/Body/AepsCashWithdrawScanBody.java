/*
 * Gson request model that is filled only through setters and has no getters. Gson writes each
 * field under its @SerializedName key, so changing a key string changes the JSON the server
 * receives. Every field carries @Expose, so all fields are written whether or not the Gson
 * instance excludes fields that lack @Expose. Fields left unset stay null, and a default Gson
 * omits null fields, so those keys are absent rather than sent empty.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of the ICICI cash withdrawal and Aadhaar Pay calls: BC keys and ids, the customer's
 * Aadhaar, bank IIN, mobile and amount, and the captured fingerprint.
 */
public class AepsCashWithdrawScanBody {

    @SerializedName("saltkey")
    @Expose
    private String saltkey;
    @SerializedName("secretkey")
    @Expose
    private String secretkey;
    @SerializedName("userid")
    @Expose
    private String userid;
    /**
     * The key is the upper-case "IIN", unlike the lower-case keys around it, and the server must
     * match it exactly.
     */
    @SerializedName("IIN")
    @Expose
    private String IIN;
    @SerializedName("dpid")
    @Expose
    private String dpid;
    @SerializedName("rdsid")
    @Expose
    private String rdsid;
    @SerializedName("rdVer")
    @Expose
    private String rdVer;
    @SerializedName("mi")
    @Expose
    private String mi;
    @SerializedName("mc")
    @Expose
    private String mc;
    @SerializedName("dc")
    @Expose
    private String dc;
    @SerializedName("deviceSn")
    @Expose
    private String deviceSn;
    @SerializedName("ts")
    @Expose
    private String ts;
    @SerializedName("sysId")
    @Expose
    private String sysId;
    @SerializedName("hmac")
    @Expose
    private String hmac;
    @SerializedName("skey")
    @Expose
    private String skey;
    @SerializedName("ci")
    @Expose
    private String ci;
    /**
     * Holds the captured fingerprint data as one string, exactly as the caller passes it.
     */
    @SerializedName("fingerdata")
    @Expose
    private String fingerdata;
    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("phone1")
    @Expose
    private String phone1;
    @SerializedName("aadhar")
    @Expose
    private String aadhar;
    /**
     * Kept as a String, so no numeric check or rounding happens here: "500" is sent as the JSON
     * string "500", not a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Present in this body but not in AepsMiniStatementBody, which otherwise shares most of these
     * keys.
     */
    @SerializedName("fromaccount")
    @Expose
    private String fromaccount;
    @SerializedName("custno")
    @Expose
    private String custno;
    /**
     * The key is spelled "bnknme". Serialization uses the annotation string, not the field name.
     */
    @SerializedName("bnknme")
    @Expose
    private String bnknme;
    @SerializedName("nmPoints")
    @Expose
    private String nmPoints;

    /**
     * Each setter only stores its argument, with no trimming or validation, and each can be called
     * again to overwrite a value before the body is sent.
     */
    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIIN(String IIN) {
        this.IIN = IIN;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public void setRdsid(String rdsid) {
        this.rdsid = rdsid;
    }

    public void setRdVer(String rdVer) {
        this.rdVer = rdVer;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setFingerdata(String fingerdata) {
        this.fingerdata = fingerdata;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFromaccount(String fromaccount) {
        this.fromaccount = fromaccount;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public void setBnknme(String bnknme) {
        this.bnknme = bnknme;
    }

    public void setNmPoints(String nmPoints) {
        this.nmPoints = nmPoints;
    }
}

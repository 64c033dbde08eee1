/*
 * Holds one capture as plain String fields, each with a getter and setter and no checks, so any
 * value, including null, can be stored. Every field starts as an empty string, so a getter returns
 * "" rather than null for anything never set. A reader can therefore test for emptiness without a
 * null check.
 */
package org.briradex.aepslib.apiService.DataModel;

/**
 * One fingerprint capture as read from an RD service reply (PID_DATA, or DEVICE_INFO for the
 * Morpho info step): the response code and message, the device fields, the session key with its
 * certificate id, the HMAC and the encrypted PID block. utilDevices fills it.
 */
public class DeviceDataModel {

    /**
     * errCode and errMsg hold the capture's response code and message. A check on errCode sees ""
     * until a setter stores the code read from the reply.
     */
    private String errCode = "";
    private String errMsg = "";
    private String dpId = "";
    private String rdsId = "";
    private String rdsVer = "";
    private String dc = "";
    private String mi = "";
    private String mc = "";
    /**
     * srno and sysid are separate fields; the eKYC biometric body has a devicesrno key but none
     * for sysid or ts.
     */
    private String srno = "";
    private String sysid = "";
    private String ts = "";
    private String ci = "";
    /**
     * skey and ci are kept in separate fields, though both must come from the same capture.
     */
    private String skey = "";
    private String hmac = "";
    private String fingerData = "";
    private String nmPoints = "";

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getRdsId() {
        return rdsId;
    }

    public void setRdsId(String rdsId) {
        this.rdsId = rdsId;
    }

    public String getRdsVer() {
        return rdsVer;
    }

    public void setRdsVer(String rdsVer) {
        this.rdsVer = rdsVer;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public String getMi() {
        return mi;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getSysid() {
        return sysid;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getCi() {
        return ci;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public String getFingerData() {
        return fingerData;
    }

    public void setFingerData(String fingerData) {
        this.fingerData = fingerData;
    }

    public String getNmPoints() {
        return nmPoints;
    }

    /**
     * A setter stores its argument as given, so passing null here makes getNmPoints() return null
     * despite the empty default.
     */
    public void setNmPoints(String nmPoints) {
        this.nmPoints = nmPoints;
    }
}

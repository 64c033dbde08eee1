/*
 * Carries a status and configuration reply: per-service values under two-letter keys, live flags,
 * device identifiers, eKYC settings and amount limits, plus status, status code and message. Gson
 * fills each field straight from the JSON key in its @SerializedName annotation. Accessor names
 * such as getBE, getaP or getIsServiceLive do not follow the field names and play no part in
 * parsing. The primitive boolean flags fall back to false when their key is missing, while every
 * String field falls back to null.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLatLongModel {

    /**
     * The two-letter keys are matched exactly and in uppercase. The fields carry longer names
     * while the accessors keep the short form, so search by key or accessor, not by field, when
     * tracing where a value is used.
     */
    @SerializedName("BE")
    @Expose
    private String balanceEnquiry;
    @SerializedName("MS")
    @Expose
    private String miniStatement;
    @SerializedName("CW")
    @Expose
    private String cashWithdrawal;
    @SerializedName("CD")
    @Expose
    private String cashDeposit;
    @SerializedName("AP")

    @Expose
    private String aadhaarPay;
    /**
     * The flags are primitive, so an absent key reads as false and cannot be told apart from an
     * explicit false. Gson's boolean adapter also accepts quoted text: "true" parses as true, but
     * "1" parses as false.
     */
    @SerializedName("isairtellive")
    @Expose
    private boolean isairtellive;
    @SerializedName("isairtelAePSlive")
    @Expose
    private boolean isairtelAePSlive;
    @SerializedName("iskotaklive")
    @Expose
    private boolean iskotaklive;
    @SerializedName("isicicilive")
    @Expose
    private boolean isicicilive;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * These keys are capitalised ("StatusCode", "Message"), unlike the lowercase "statuscode" and
     * "message" in the list replies. A value copied between models must keep each class's own key.
     */
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("device_sno")
    @Expose
    private String  device_sno;
    /**
     * Both annotations sit on one line, which is equivalent to stacking them.
     */
    @SerializedName("checkekyc")@Expose
    private String checkekyc;
    @SerializedName("pipe2_ekyc")
    @Expose
    private String pipe2_ekyc;

    @SerializedName("kyc1")
    @Expose
    private String kyc1;
    /**
     * The overall service flag is separate from the per-provider flags above and is also
     * primitive, so a missing key means false.
     */
    @SerializedName("isservicelive")
    @Expose
    private boolean isservicelive;
    /**
     * The limits are strings, so comparing them directly orders them by text: "10000" sorts before
     * "500". Parse both limits before any range check.
     */
    @SerializedName("maxamount")
    @Expose
    private String maxAmount;
    @SerializedName("miniamount")
    @Expose
    private String miniAmount;
    @SerializedName("airtel_status")
    @Expose
    private String airtelStatus;

    public String getPipe2_ekyc() {
        return pipe2_ekyc;
    }

    public void setPipe2_ekyc(String pipe2_ekyc) {
        this.pipe2_ekyc = pipe2_ekyc;
    }

    public String getCheckekyc() {
        return checkekyc;
    }

    public void setCheckekyc(String checkekyc) {
        this.checkekyc = checkekyc;
    }

    public String getDevice_sno() {
        return device_sno;
    }

    public void setDevice_sno(String device_sno) {
        this.device_sno = device_sno;
    }

    public String getBE() {
        return balanceEnquiry;
    }

    public void setBE(String balanceEnquiry) {
        this.balanceEnquiry = balanceEnquiry;
    }

    public String getMS() {
        return miniStatement;
    }

    public void setMS(String miniStatement) {
        this.miniStatement = miniStatement;
    }

    public String getCW() {
        return cashWithdrawal;
    }

    public void setCW(String cashWithdrawal) {
        this.cashWithdrawal = cashWithdrawal;
    }

    public String getCD() {
        return cashDeposit;
    }

    public void setCD(String cashDeposit) {
        this.cashDeposit = cashDeposit;
    }

    /**
     * The lowercase a in getaP and setaP is part of the accessor name, so callers must match it
     * exactly.
     */
    public String getaP() {
        return aadhaarPay;
    }

    public void setaP(String aadhaarPay) {
        this.aadhaarPay = aadhaarPay;
    }

    public boolean getIsAirtelLive() {
        return isairtellive;
    }

    public void setIsAirtelLive(boolean isairtellive) {
        this.isairtellive = isairtellive;
    }

    public boolean getIsairtelAePSlive() {
        return isairtelAePSlive;
    }

    public void setIsairtelAePSlive(boolean isairtelAePSlive) {
        this.isairtelAePSlive = isairtelAePSlive;
    }

    public boolean getIsKotakLive() {
        return iskotaklive;
    }

    public void setIsKotakLive(boolean iskotaklive) {
        this.iskotaklive = iskotaklive;
    }

    public boolean getIsIciciLive() {
        return isicicilive;
    }

    public void setIsIciciLive(boolean isicicilive) {
        this.isicicilive = isicicilive;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public boolean getIsServiceLive() {
        return isservicelive;
    }

    public void setIsServiceLive(boolean isservicelive) {
        this.isservicelive = isservicelive;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMiniAmount() {
        return miniAmount;
    }

    public void setMiniAmount(String miniAmount) {
        this.miniAmount = miniAmount;
    }

    public String getAirtelStatus() {
        return airtelStatus;
    }

    public void setAirtelStatus(String airtelStatus) {
        this.airtelStatus = airtelStatus;
    }

    public String getKyc1() {
        return kyc1;
    }

    public void setKyc1(String kyc1) {
        this.kyc1 = kyc1;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Describes one payment request: who asked whom, how much, the payment mode, bank, reference
 * numbers and current state. Gson fills every field from the key named on it. Six setters let code
 * overwrite the request ID, user ID, amount, recipient, remark and balance type afterwards, while
 * the other fields can only be read.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequest {

    @SerializedName("RequestID")
    @Expose
    private Integer requestId;
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    /**
     * Reason is typed Object, so Gson picks the Java type from the JSON. A string gives a String,
     * a number gives a Double, an object gives a Map, an array gives a List and null stays null.
     * Callers must check the type before using it.
     */
    @SerializedName("Reason")
    @Expose
    private Object reason;
    /**
     * Boxed Double: null when the key is missing, so check before unboxing.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("RequestFrom")
    @Expose
    private String requestFrom;
    @SerializedName("RequestTo")
    @Expose
    private String requestTo;
    @SerializedName("ParentName")
    @Expose
    private String parentName;
    @SerializedName("PayMode")
    @Expose
    private String payMode;
    @SerializedName("DOC")
    @Expose
    private String doc;
    @SerializedName("BillNumber")
    @Expose
    private String billNumber;
    /**
     * The key is all capitals, STATUS, unlike the mixed-case keys around it. Gson matches names
     * exactly, so a JSON key written Status would leave this field null.
     */
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("BalanceType")
    @Expose
    private String balanceType;
    /**
     * The UTR number is plain text; nothing here checks its format.
     */
    @SerializedName("UTRNo")
    @Expose
    private String utrNo;

    public Double getAmount() {
        return amount;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getDoc() {
        return doc;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPayMode() {
        return payMode;
    }

    public Object getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getStatus() {
        return status;
    }

    public String getUtrNo() {
        return utrNo;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Each setter only replaces the stored value with no validation, so null or a negative amount
     * is kept as given.
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    public void setRequestTo(String requestTo) {
        this.requestTo = requestTo;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}

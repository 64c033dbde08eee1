/*
 * Holds a user's identity, type, three balances and parent ID as parsed by Gson. Setters exist
 * only for the user ID, user name and mobile number, so those three can be replaced after parsing
 * while the other fields stay as read.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile2 {

    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * MarsID is kept as text and has no setter.
     */
    @SerializedName("MarsID")
    @Expose
    private String marsId;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * All three balances are boxed Double and are null when their keys are missing.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;
    @SerializedName("DMRBalance")
    @Expose
    private Double dmrBalance;
    @SerializedName("AEPSBalance")
    @Expose
    private Double aepsBalance;
    /**
     * Boxed Integer with no setter; a fractional JSON value makes Gson throw.
     */
    @SerializedName("ParentID")
    @Expose
    private Integer parentId;

    public Double getAepsBalance() {
        return aepsBalance;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public String getMarsId() {
        return marsId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Each setter replaces the stored value with no validation, so null is accepted.
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

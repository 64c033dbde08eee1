/*
 * Pairs a user's ID, name and mobile number with their current balance, all read by Gson and
 * exposed through getters only.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBalance {

    /**
     * Boxed Integer, null when the key is missing.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * Double that is null when the key is missing, so unboxing without a check throws.
     */
    @SerializedName("CurrentBalance")
    @Expose
    private Double currentBalance;

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}

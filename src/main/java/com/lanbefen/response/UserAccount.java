/*
 * Holds a user's identity, contact numbers, user type, three balances, the parent account, a
 * token, shop details, name and address. Gson reads each value from the key named on it. There are
 * getters only, so every value stays as parsed, and any key missing from the JSON leaves its field
 * null.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAccount {

    /**
     * Boxed Integer: null when absent, and a fractional JSON value makes Gson throw.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("EmailID")
    @Expose
    private String emailId;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("UserType")
    @Expose
    private String userType;
    /**
     * The three balances are Double and read as null when their keys are absent, so check before
     * unboxing.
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
     * ParentID and ParentName are kept as two separate values; nothing here checks that they
     * agree.
     */
    @SerializedName("ParentID")
    @Expose
    private Integer parentId;
    @SerializedName("ParentName")
    @Expose
    private String parentName;
    /**
     * The token is stored as plain text and returned unchanged by getToken.
     */
    @SerializedName("Token")
    @Expose
    private String token;
    /**
     * The JSON key is spelled ShopeName while the field and getter use shopName. The key must stay
     * as written for Gson to fill the field.
     */
    @SerializedName("ShopeName")
    @Expose
    private String shopName;
    @SerializedName("WhatsAppNumber")
    @Expose
    private String whatsAppNumber;
    /**
     * The key mixes underscores and capitals; SerializedName keeps the exact spelling Gson must
     * match.
     */
    @SerializedName("MahagramBC_ID")
    @Expose
    private String mahagramBcId;
    /**
     * Name and Address are what the profile screen shows (UserSession2.fullName, address).
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Address")
    @Expose
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Double getAepsBalance() {
        return aepsBalance;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMahagramBcId() {
        return mahagramBcId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getToken() {
        return token;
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

    public String getWhatsAppNumber() {
        return whatsAppNumber;
    }
}

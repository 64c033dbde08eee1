/*
 * Holds a customer's name, mobile, status and transfer limits as Gson reads them from a JSON
 * reply, mapping the lowercase and underscored keys onto fields that are exposed only through
 * getters. Keys missing from the JSON leave their fields null.
 */
package com.lanbefen.beneficiary.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerLimitResponse  {

    @SerializedName("custfirstname")
    @Expose
    private String firstName;

    @SerializedName("custlastname")
    @Expose
    private String lastName;

    @SerializedName("custmobile")
    @Expose
    private String mobile;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("statuscode")
    @Expose
    private String statusCode;

    /**
     * Limits are kept as text, so arithmetic needs parsing first: a total of "25000" and a used
     * amount of "5000" give 20000 remaining.
     */
    @SerializedName("total_limit")
    @Expose
    private String totalLimit;

    @SerializedName("used_limit")
    @Expose
    private String usedLimit;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public String getUsedLimit() {
        return usedLimit;
    }
}

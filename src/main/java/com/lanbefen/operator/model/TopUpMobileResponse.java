/*
 * Gson model for the decrypted mobile-number reply, holding the commission, its type and the
 * top-up number under the JSON keys shown. Boxed fields leave an absent key as null.
 */
package com.lanbefen.operator.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopUpMobileResponse {


    @SerializedName("Commission")
    @Expose
    private Double commission;
    @SerializedName("CommissionType")
    @Expose
    private String commissionType;
    @SerializedName("ETopUpMobileNo")
    @Expose
    private String mobileNumber;

    public Double getCommission() {
        return commission;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}

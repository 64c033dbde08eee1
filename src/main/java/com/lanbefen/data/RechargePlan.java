/*
 * Gson model for a priced recharge plan: name, description, validity text, and two prices read as
 * Double. All fields are boxed, so a missing key gives null from its getter, and unboxing that to
 * double throws NullPointerException.
 */
package com.lanbefen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargePlan {
    @Expose
    @SerializedName("PackageName")
    private String packageName;
    @Expose
    @SerializedName("Price")
    private Double price;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("CustomerPrice")
    private Double customerPrice;
    @Expose
    @SerializedName("ValidityOfPackage")
    private String validityOfPackage;

    public Double getCustomerPrice() {
        return customerPrice;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public Double getPrice() {
        return price;
    }

    public String getValidityOfPackage() {
        return validityOfPackage;
    }
}

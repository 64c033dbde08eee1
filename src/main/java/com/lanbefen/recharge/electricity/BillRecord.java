/*
 * Holds one bill entry parsed by Gson, with each value kept as the raw string from the reply. The
 * SerializedName keys map the server's field names; the presenter uses a plain Gson instance,
 * which ignores Expose.
 */
package com.lanbefen.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillRecord {

    @Expose
    @SerializedName("Billdate")
    private String billDate;
    @Expose
    @SerializedName("Billamount")
    private String billAmount;
    @Expose
    @SerializedName("desc")
    private String description;
    @Expose
    @SerializedName("CustomerName")
    private String customerName;

    public String getBillAmount() {
        return billAmount;
    }
    public String getBillDate() {
        return billDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }
}

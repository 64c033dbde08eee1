/*
 * Gson-mapped pair of strings for one biller entry, read from the capitalized JSON keys "BillerId"
 * and "BillerName". A missing key leaves its getter returning null.
 */
package com.lanbefen.bbps.bbpsTransaction.biller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillerItem {

    @SerializedName("BillerId")
    @Expose
    private String billerId;
    @SerializedName("BillerName")
    @Expose
    private String billerName;

    public String getBillerId() {
        return billerId;
    }

    public String getBillerName() {
        return billerName;
    }
}

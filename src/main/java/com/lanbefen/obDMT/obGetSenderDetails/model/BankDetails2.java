/*
 * Gson holder for one bank's name and default IFSC, read from the BankName and DefaultIFSC keys; a
 * missing key leaves its getter returning null.
 */
package com.lanbefen.obDMT.obGetSenderDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails2 {

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("DefaultIFSC")
    @Expose
    private String defaultIfsc;

    public String getBankName() {
        return bankName;
    }

    public String getDefaultIfsc() {
        return defaultIfsc;
    }
}

/*
 * Pairs an IFSC code with a bank name, both read by Gson from the IFSCCode and BankName keys and
 * null when absent.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails2 {

    @SerializedName("IFSCCode")
    @Expose
    private String ifscCode;
    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}

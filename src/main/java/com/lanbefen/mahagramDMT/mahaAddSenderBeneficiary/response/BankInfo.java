/*
 * Holds one bank entry that Gson reads from JSON; each field accepts its lowercase key or a
 * capitalized alternate.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankInfo {
    @Expose
    @SerializedName(value = "masterifsc", alternate = {"MasterIfsc"})
    private String masterIfsc;

    @Expose
    @SerializedName(value = "bankname", alternate = {"BankName"})
    private String bankName;

    /**
     * Read as a Double, so a JSON id of 12 comes back as 12.0.
     */
    @Expose
    @SerializedName(value = "bankid", alternate = {"BankId"})
    private Double bankId;

    public Double getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMasterIfsc() {
        return masterIfsc;
    }
}

package com.lanbefen.allEDMT.aAddSenderBeneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bank entry of the bank list: the name shown in the bank search and the IFSC code it fills in.
 */
public class BankItem {
    @Expose
    @SerializedName("BankName")
    private String bankName;

    @Expose
    @SerializedName("IFSCCode")
    private String ifscCode;

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }
}

/*
 * Holds a reply whose JSON keys BeneficiaryName, Message and Status are mapped onto fields through
 * SerializedName. The fields are exposed only through getters, and nothing in this class sets
 * them.
 */
package com.lanbefen.aepsSettlement.addBank.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankResponse {

    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * The no-argument constructor leaves every field null until Gson fills it.
     */
    public BankResponse() {

    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Gson model of one beneficiary record, mapping the JSON keys BeneficiaryId, FirstName,
 * AccountNumber, IFSC, Bank and IsVerified. Gson fills the fields by reflection, and the class
 * exposes them only through getters.
 */
package com.lanbefen.beneficiary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiary {
    @SerializedName("BeneficiaryId")
    @Expose
    private String beneficiaryId;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;

    @SerializedName("IFSC")
    @Expose
    private String ifsc;

    @SerializedName("Bank")
    @Expose
    private String bank;

    /**
     * Boxed Boolean, so it stays null when the key is absent; unboxing getIsVerified() into a
     * boolean would then throw.
     */
    @SerializedName("IsVerified")
    @Expose
    private Boolean isVerified;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBank() {
        return bank;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIfsc() {
        return ifsc;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }
}

/*
 * Gson holder for one beneficiary entry, bound to capitalised JSON keys. It has getters only, so
 * values come solely from deserialization, and any absent key leaves its field null.
 */
package com.lanbefen.obDMT.obGetSenderDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {

    @SerializedName("Status")
    @Expose
    private String status;

    @SerializedName("BeneficiaryID")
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
     * This is a boxed Boolean, so it is null when IsVerified is absent, and unboxing it into a
     * boolean then throws NullPointerException.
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

    public String getStatus() {
        return status;
    }
}

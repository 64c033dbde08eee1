/*
 * Gson fills these fields from capitalised JSON keys; there are no setters, so values come only
 * from deserialisation and the adapter copies them out through the getters.
 */
package com.lanbefen.beneficiary.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Mahagram beneficiary of the sender (SelectBeneficiaryDetails), or a reply that carries only
 * a status; BeneficiaryAdapter shows one row per instance.
 */
public class StatusResponse {

    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * BeneficiaryId and SenderId are not displayed; the adapter copies them into SenderDetails
     * before a transfer or delete.
     */
    @SerializedName("BeneficiaryId")
    private String beneficiaryId;

    @SerializedName("SenderId")
    private String senderId;

    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @SerializedName("BeneficiaryAccountNumber")
    private String accountNumber;

    @SerializedName("BeneficiaryIFSC")
    private String ifsc;

    @SerializedName("BankName")
    private String bankName;

    public String getStatus() {
        return status;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBankName() {
        return bankName;
    }
}

/*
 * Holds one transfer result that Gson reads from the decrypted server reply; the presenter takes
 * the first item of an array of these and the activity builds its result dialog from the getters.
 */
package com.lanbefen.mahagramDMT.mahaAddSenderBeneficiary.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferResponse {

    /**
     * Only Status has alternate spellings; every other key must match its capitalized form exactly
     * or the field stays null.
     */
    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName(value = "Status", alternate = {"STATUS", "status"})
    private String status;

    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;

    /**
     * As a Double it prints with a decimal, so 500 shows as 500.0 in the result dialog.
     */
    @Expose
    @SerializedName("NetAmount")
    private Double netAmount;

    @Expose
    @SerializedName("TransactionId")
    private String transactionId;

    @Expose
    @SerializedName("TransactionType")
    private String transactionType;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getMessage() {
        return message;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionType() {
        return transactionType;
    }
}

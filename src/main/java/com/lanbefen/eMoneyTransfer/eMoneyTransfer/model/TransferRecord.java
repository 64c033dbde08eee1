/*
 * Gson model for one transfer record, with each field mapped to a JSON key by @SerializedName and
 * exposed through getters only. Numbers are boxed as Double or Integer, so keys missing from the
 * JSON stay null rather than zero, and callers must check before unboxing.
 */
package com.lanbefen.eMoneyTransfer.eMoneyTransfer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRecord {

    @Expose
    @SerializedName("SenderNumber")
    private String senderNumber;
    @Expose
    @SerializedName("BeneficiaryAccountNo")
    private String beneficiaryAccountNo;
    @Expose
    @SerializedName("BeneficiaryIFSCCode")
    private String beneficiaryIfscCode;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    @Expose
    @SerializedName("Date")
    private String date;
    /**
     * Accepts Status, status or STATUS; if more than one appears in the same object, Gson keeps
     * the last one it reads.
     */
    @Expose
    @SerializedName(value = "Status", alternate = {"status", "STATUS"})
    private String status;
    /**
     * UserClosingBalance and ClosingBal below are separate fields, each filled only by its own
     * key; neither falls back to the other.
     */
    @Expose
    @SerializedName("UserClosingBalance")
    private Double userClosingBalance;
    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;
    @Expose
    @SerializedName("ProviderOperatorTransactionID")
    private String providerOperatorTransactionId;
    @Expose
    @SerializedName("MoneyTransferID")
    private Integer moneyTransferId;
    @Expose
    @SerializedName("ClosingBal")
    private Double closingBalance;
    @Expose
    @SerializedName("NetAmount")
    private Double netAmount;
    @Expose
    @SerializedName("BankName")
    private String bankName;

    /**
     * @return The senderNumber
     */
    public String getSenderNumber() {
        return senderNumber;
    }

    /**
     * @return The amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * @return The BankName
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * @return The BeneficiaryAccountNo
     */
    public String getBeneficiaryAccountNo() {
        return beneficiaryAccountNo;
    }

    /**
     * @return The beneficiaryIfscCode
     */
    public String getBeneficiaryIfscCode() {
        return beneficiaryIfscCode;
    }

    /**
     * @return The beneficiaryName
     */
    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getDate() {
        return date;
    }

    public Integer getMoneyTransferId() {
        return moneyTransferId;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public String getProviderOperatorTransactionId() {
        return providerOperatorTransactionId;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    public Double getUserClosingBalance() {
        return userClosingBalance;
    }
}

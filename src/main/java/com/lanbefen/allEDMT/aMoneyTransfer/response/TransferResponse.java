/*
 * Holds one money-transfer result as Gson parses it, mapping capitalised JSON keys such as
 * "Status" and "ProviderRefNo" to private fields that are read only through getters. No setters
 * are provided. The @Expose marks matter only to a Gson instance built to require them.
 */
package com.lanbefen.allEDMT.aMoneyTransfer.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferResponse {
    @SerializedName("Status")
    @Expose
    private String status;

    /**
     * Amount, charge and both balances are boxed Double, so a key missing from the JSON leaves
     * them null rather than 0; callers must check before unboxing.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;

    @SerializedName("SenderMobileNumber")
    @Expose
    private String senderMobileNumber;

    @SerializedName("BeneficiaryName")
    @Expose
    private String beneficiaryName;

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;

    @SerializedName("Charge")
    @Expose
    private Double charge;

    @SerializedName("ProviderRefNo")
    @Expose
    private String providerRefNo;

    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("UserClosingBalance")
    @Expose
    private Double userClosingBalance;


    @SerializedName("UserOpeningBalance")
    @Expose
    private Double userOpeningBalance;

    @SerializedName("BillNumber")
    @Expose
    private String billNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public Double getCharge() {
        return charge;
    }

    public String getDate() {
        return date;
    }

    public String getProviderRefNo() {
        return providerRefNo;
    }

    public String getSenderMobileNumber() {
        return senderMobileNumber;
    }

    public String getStatus() {
        return status;
    }

    public Double getUserClosingBalance() {
        return userClosingBalance;
    }

    public Double getUserOpeningBalance() {
        return userOpeningBalance;
    }

}

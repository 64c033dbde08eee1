/*
 * Holds one transaction row that Gson parses from the decrypted report reply, with each field
 * taken from the JSON key named in its SerializedName. The presenter uses a plain Gson, which
 * ignores @Expose and maps fields by name alone. Fields are filled by reflection and are only read
 * through getters.
 */
package com.lanbefen.report.aepsTransactionReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRecord {

    /**
     * The activity's status filters match this value by substring; for example, PROCESSING counts
     * as processing and REFUNDED counts as failed.
     */
    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("TransactionID")
    private String transactionId;

    @Expose
    @SerializedName("DOC")
    private String document;

    @Expose
    @SerializedName("RetailerName")
    private String retailerName;

    /**
     * The money fields are boxed Double, so a key missing from the reply leaves them null rather
     * than zero; check for null before unboxing.
     */
    @Expose
    @SerializedName("OpeningBalance")
    private Double openingBalance;

    @Expose
    @SerializedName("Amount")
    private Double amount;

    @Expose
    @SerializedName("ClosingBalance")
    private Double closingBalance;

    @Expose
    @SerializedName("RetailerCommission")
    private Double retailerCommission;

    @Expose
    @SerializedName("ProviderTransactionID")
    private String providerTransactionId;

    @Expose
    @SerializedName("BCID")
    private String bcId;

    @Expose
    @SerializedName("BankName")
    private String bankName;

    @Expose
    @SerializedName("AadharNumber")
    private String aadharNumber;

    public String getAadharNumber() {
        return aadharNumber;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBcId() {
        return bcId;
    }

    public String getBankName() {
        return bankName;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getDocument() {
        return document;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public String getProviderTransactionId() {
        return providerTransactionId;
    }

    public Double getRetailerCommission() {
        return retailerCommission;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

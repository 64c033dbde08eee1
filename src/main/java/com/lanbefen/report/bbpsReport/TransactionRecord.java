/*
 * Gson data holder for one report row. Each field maps one JSON key, and keys missing from the
 * reply leave the field null.
 */
package com.lanbefen.report.bbpsReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRecord {
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("BillerID")
    @Expose
    private String billerId;
    @SerializedName("BillerName")
    @Expose
    private String billerName;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    /**
     * Balances arrive as numbers. The adapter turns them into text and parses them again for
     * formatting.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    /**
     * The key DiscountAmt fills an Integer, so a fractional value in the reply makes Gson throw
     * while parsing the list.
     */
    @SerializedName("DiscountAmt")
    @Expose
    private Integer discountAmount;
    /**
     * Amount stays a string. The adapter parses it with Double.parseDouble for display.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The row date comes from the JSON key DOC.
     */
    @SerializedName("DOC")
    @Expose
    private String date;


    public String getTransactionId() {
        return transactionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public String getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}

/*
 * Gson model for one row of the number search result. Each @SerializedName maps a server key such
 * as "TransactionID" or "STATUS" to its field, and Gson fills the private fields by reflection, so
 * there are no setters. Numbers are boxed types, so a key missing from the JSON leaves the field
 * null and callers must expect null from every getter. @Expose only takes effect with a Gson built
 * to require it; the presenter uses a plain new Gson().
 */
package com.lanbefen.report.searchMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRecord {
    @Expose
    @SerializedName("TransactionID")
    private String transactionId;
    @Expose
    @SerializedName("ConsumerNumber")
    private String consumerNumber;
    @Expose
    @SerializedName("OpeningBalance")
    private Double openingBalance;
    @Expose
    @SerializedName("ClosingBalance")
    private Double closingBalance;
    @Expose
    @SerializedName("Amount")
    private Double amount;
    @Expose
    @SerializedName("DiscountAmount")
    private Double discountAmount;
    /**
     * Kept as the server's raw string; no date parsing happens here.
     */
    @Expose
    @SerializedName("DOC")
    private String doc;
    /**
     * A JSON number with a fractional part would fail to parse into this Integer and abort the
     * whole list.
     */
    @Expose
    @SerializedName("OperatorID")
    private Integer operatorId;
    @Expose
    @SerializedName("OperatorName")
    private String operatorName;
    @Expose
    @SerializedName("UserName")
    private String userName;
    @Expose
    @SerializedName("STATUS")
    private String status;

    public Double getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDoc() {
        return doc;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserName() {
        return userName;
    }
}

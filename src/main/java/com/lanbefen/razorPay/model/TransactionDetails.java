/*
 * Read-only Gson model of one payment transaction, holding the order id, user name, amount,
 * display date, transaction id and status.
 */
package com.lanbefen.razorPay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionDetails {


    @Expose
    @SerializedName("OrderId")
    private String orderId;

    @Expose
    @SerializedName("UserName")
    private String userName;

    @Expose
    @SerializedName("Amount")
    private Double amount;

    @Expose
    @SerializedName("DisplayDate")
    private String displayDate;

    @Expose
    @SerializedName("TransactionID")
    private String transactionId;

    /**
     * Only this key is lowercase, and Gson matches names exactly, so a Status key in the JSON
     * would leave this field null.
     */
    @Expose
    @SerializedName("status")
    private String status;

    public Double getAmount() {
        return amount;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getOrderId() {
        return orderId;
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

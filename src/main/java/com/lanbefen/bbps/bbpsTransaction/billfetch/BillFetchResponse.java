/*
 * Gson model of a bill lookup reply. The amount, dates, number, period and customer name all
 * arrive as plain strings. They come alongside a list of CustomerParam read from
 * "CustomerParamsDetails", a response message and a transaction id. Nothing is parsed or checked
 * here, so callers convert the amount and dates themselves.
 */
package com.lanbefen.bbps.bbpsTransaction.billfetch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillFetchResponse {

    /**
     * Kept as a String, so whatever number format the JSON sends passes through unchanged; it must
     * be parsed before any arithmetic.
     */
    @SerializedName("BillAmount")
    @Expose
    private String billAmount;

    @SerializedName("BillDate")
    @Expose
    private String billDate;

    @SerializedName("BillDueDate")
    @Expose
    private String billDueDate;

    @SerializedName("BillNumber")
    @Expose
    private String billNumber;

    @SerializedName("BillPeriod")
    @Expose
    private String billPeriod;

    @SerializedName("CustomerName")
    @Expose
    private String customerName;

    /**
     * The null initial value remains when the JSON has no "CustomerParamsDetails" key, so test for
     * null before iterating.
     */
    @SerializedName("CustomerParamsDetails")
    @Expose
    private List<CustomerParam> customerParams = null;

    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("TransactionId")
    @Expose
    private String transactionId;

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillDueDate() {
        return billDueDate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillPeriod() {
        return billPeriod;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<CustomerParam> getCustomerParams() {
        return customerParams;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }
}

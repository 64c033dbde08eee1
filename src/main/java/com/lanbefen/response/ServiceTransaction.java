/*
 * Holds the same money and recharge values as RechargeTransaction plus a service name, read by
 * Gson with getters only. Its keys differ in case from that class: Status and ServiceID here,
 * status and serviceID there. Because Gson matches keys exactly, one JSON shape leaves those two
 * fields null in one of the classes.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceTransaction {

    /**
     * ServiceID is an Integer; a fractional JSON value would make Gson throw.
     */
    @SerializedName("ServiceID")
    @Expose
    private Integer serviceId;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("OperatorID")
    @Expose
    private Integer operatorId;
    /**
     * ServiceName is the one key that RechargeTransaction lacks.
     */
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    /**
     * Amount and both balances are boxed Double values and read as null when their keys are
     * absent.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * RechargeID is numeric while TransactionID is text.
     */
    @SerializedName("RechargeID")
    @Expose
    private Integer rechargeId;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("DOC")
    @Expose
    private String doc;
    /**
     * The discount is stored separately and never subtracted from Amount here.
     */
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;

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

    public Integer getRechargeId() {
        return rechargeId;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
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

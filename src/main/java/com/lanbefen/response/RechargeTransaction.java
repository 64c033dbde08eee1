/*
 * Gives the full record of one recharge as parsed by Gson. It carries the recharge and transaction
 * IDs, the operator and service IDs, the user name, the amount and discount, and the balances
 * before and after. There are getters only, and nothing is derived from the stored values.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeTransaction {

    @SerializedName("RechargeID")
    @Expose
    private Integer rechargeId;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    /**
     * Balances are Double here, null when absent; no relation to Amount is computed or checked.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * DiscountAmount is stored on its own; no net amount is derived from it in this class.
     */
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("DOC")
    @Expose
    private String doc;
    /**
     * TransactionID is a string while RechargeID is an Integer, so the two IDs cannot be compared
     * directly.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionId;
    @SerializedName("OperatorID")
    @Expose
    private Integer operatorId;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * The keys status and serviceID start in lower case, unlike the others. Gson matches them
     * exactly, so Status or ServiceID in the JSON would leave these fields null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("serviceID")
    @Expose
    private Integer serviceId;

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

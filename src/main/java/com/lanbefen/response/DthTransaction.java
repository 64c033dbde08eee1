/*
 * Describes one DTH transaction parsed by Gson. Money values are Double, while the operator, box,
 * package, consumer number, status and time are strings. There are getters only, so each value is
 * exactly what was read.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DthTransaction {

    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("SetUpBox")
    @Expose
    private String setUpBox;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    @SerializedName("Amount")
    @Expose
    private Double amount;
    /**
     * Status is free text; this class does not check it against any set of values.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Opening and closing balances are Double here, whereas BalanceTransfer and LedgerEntry keep
     * them as strings.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    /**
     * The timestamp is kept exactly as sent; no date parsing happens in this class.
     */
    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    public Double getAmount() {
        return amount;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSetUpBox() {
        return setUpBox;
    }

    public String getStatus() {
        return status;
    }
}

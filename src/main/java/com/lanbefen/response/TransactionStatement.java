/*
 * Holds one statement line parsed by Gson. It has the balance before and after, the transaction
 * and discount amounts, a consumer number, a document type and date, a credit or debit marker and
 * a description. All of it is read-only.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionStatement {

    @SerializedName("OpeningBalance")
    @Expose
    private Double openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private Double closingBalance;
    /**
     * Boxed Double, null when the key is absent; its sign is not interpreted by this class.
     */
    @SerializedName("TransactionAmount")
    @Expose
    private Double transactionAmount;
    @SerializedName("DiscountAmount")
    @Expose
    private Double discountAmount;
    @SerializedName("ConsumerNumber")
    @Expose
    private String consumerNumber;
    /**
     * DOCType and DOC are separate keys, each kept as text.
     */
    @SerializedName("DOCType")
    @Expose
    private String docType;
    /**
     * The direction of the money is a separate text field; this class does not apply it to
     * TransactionAmount or the balances.
     */
    @SerializedName("AmountCreditDebit")
    @Expose
    private String amountCreditDebit;
    @SerializedName("TransactionDescription")
    @Expose
    private String transactionDescription;
    @SerializedName("DOC")
    @Expose
    private String doc;

    public String getAmountCreditDebit() {
        return amountCreditDebit;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getDocType() {
        return docType;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public String getDoc() {
        return doc;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }
}

/*
 * Holds one row of the bank settlement report as Gson builds it from the decrypted JSON array.
 * Each field is bound to a JSON key by @SerializedName and is read only through its getter. All
 * fields use boxed types, so a key missing from the response leaves its field null, and the
 * adapter has to handle those nulls when it shows the row.
 */
package com.lanbefen.report.aepsSettlementReport.bankSettlementReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankSettlementItem {

    /**
     * Mapped from "BalanceTransferID". A fractional JSON number here fails the whole list parse,
     * and the presenter reports that as the fetch error.
     */
    @Expose
    @SerializedName("BalanceTransferID")
    private Integer transactionId;
    @Expose
    @SerializedName("BalanceType")
    private String balanceType;
    @Expose
    @SerializedName("Charge")
    private Double charge;
    /**
     * Mapped from "DOC" and kept as the raw string. The adapter shows it unchanged, with no date
     * parsing.
     */
    @Expose
    @SerializedName("DOC")
    private String date;
    /**
     * A whole number only. A value such as 10.5 fails the parse the same way the transaction ID
     * does.
     */
    @Expose
    @SerializedName("Amount")
    private Integer amount;
    @Expose
    @SerializedName("Remark")
    private String remark;
    /**
     * Nullable. The adapter formats it to two decimals and skips the balance lines when it is
     * null.
     */
    @Expose
    @SerializedName("SenderClosingBalance")
    private Double closingBalance;
    @Expose
    @SerializedName("SenderOpeningBalance")
    private Double openingBalance;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("ReceiverMobileNumber")
    private String receiverMobileNumber;
    @Expose
    @SerializedName("ReceiverName")
    private String receiverName;
    @Expose
    @SerializedName("SenderMobileNumber")
    private String senderMobileNumber;
    @Expose
    @SerializedName("SenderName")
    private String senderName;
    @Expose
    @SerializedName("AccountName")
    private String accountName;
    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;
    @Expose
    @SerializedName("BankName")
    private String bankName;
    @Expose
    @SerializedName("IFSCCode")
    private String ifscCode;
    @Expose
    @SerializedName("PayMode")
    private String payMode;
    @Expose
    @SerializedName("UTRNo")
    private String utrNumber;


    public String getDate() {
        return this.date;
    }
    public String getReceiverMobileNumber() {
        return this.receiverMobileNumber;
    }
    public String getReceiverName() {
        return this.receiverName;
    }
    public String getBalanceType() {
        return this.balanceType;
    }
    public String getStatus() {
        return this.status;
    }
    public String getSenderName() { return this.senderName; }
    public String getSenderMobileNumber() {
        return this.senderMobileNumber;
    }
    public Integer getTransactionId() {
        return this.transactionId;
    }
    public Integer getAmount() {
        return this.amount;
    }
    public String getRemark() {
        return this.remark;
    }
    public Double getCharge() {
        return this.charge;
    }
    public Double getOpeningBalance() {
        return this.openingBalance;
    }
    public Double getClosingBalance() { return  this.closingBalance; }

    public String getAccountName() {
        return this.accountName;
    }
    public String getAccountNumber() {
        return this.accountNumber;
    }
    public String getBankName() {
        return this.bankName;
    }
    public String getIfscCode() { return  this.ifscCode; }
    public String getPayMode() {
        return this.payMode;
    }
    public String getUtrNumber() {
        return this.utrNumber;
    }
}

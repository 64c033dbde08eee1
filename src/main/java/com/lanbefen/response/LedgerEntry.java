/*
 * Holds one ledger line parsed by Gson with getters only. Each party is named twice: once by the
 * ID and name keys, and again through the separate Sender and Receiver keys.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LedgerEntry {

    @SerializedName("Remark")
    @Expose
    private String remark;
    /**
     * Integer amount: a fractional JSON value such as 99.5 makes Gson throw a JsonSyntaxException
     * rather than truncate it.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;
    @SerializedName("ReceiverID")
    @Expose
    private Integer receiverId;
    /**
     * BalanceType is plain text that this class does not check.
     */
    @SerializedName("BalanceType")
    @Expose
    private String balanceType;
    @SerializedName("DOC")
    @Expose
    private String doc;
    /**
     * Sender and Receiver are distinct keys from SenderName and ReceiverName; both sets are kept
     * as read and never reconciled.
     */
    @SerializedName("Sender")
    @Expose
    private String sender;
    @SerializedName("Receiver")
    @Expose
    private String receiver;
    /**
     * Balances arrive as strings, so a numeric JSON value such as 1200.5 reads as "1200.5" and
     * must be parsed by the caller.
     */
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;

    public Integer getAmount() {
        return amount;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public String getClosingBalance() {
        return closingBalance;
    }

    public String getDoc() {
        return doc;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }

    public String getReceiver() {
        return receiver;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSender() {
        return sender;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }
}

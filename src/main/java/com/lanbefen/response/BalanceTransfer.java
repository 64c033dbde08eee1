/*
 * Records one balance transfer between a sender and a receiver, each known by an ID and a name.
 * Gson fills every field from the key named on it, and since there are only getters, the values
 * stay as parsed.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceTransfer {

    @SerializedName("BalanceTransferID")
    @Expose
    private Integer balanceTransferId;
    @SerializedName("SenderID")
    @Expose
    private Integer senderId;
    @SerializedName("SenderName")
    @Expose
    private String senderName;
    @SerializedName("ReceiverID")
    @Expose
    private Integer receiverId;
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;
    /**
     * Amount is an Integer, so a fractional JSON value such as 150.5 makes Gson throw a
     * JsonSyntaxException rather than round it.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * The date is kept as the text that was sent; nothing here parses it.
     */
    @SerializedName("DOC")
    @Expose
    private String doc;
    /**
     * Both balances are kept as text: a JSON number like 250.75 reads as the string "250.75", and
     * the caller must parse it before doing arithmetic.
     */
    @SerializedName("OpeningBalance")
    @Expose
    private String openingBalance;
    @SerializedName("ClosingBalance")
    @Expose
    private String closingBalance;

    public Integer getAmount() {
        return amount;
    }

    public Integer getBalanceTransferId() {
        return balanceTransferId;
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

    public Integer getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }
}

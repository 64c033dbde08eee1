/*
 * Data holder for one settlement row as it appears in a server JSON reply. Gson fills the fields
 * by reflection, since there are no setters or constructor, and the screens read them through the
 * getters.
 */
package com.lanbefen.report.aepsSettlementReport.aepsSettlementReport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettlementRecord {

@Expose
@SerializedName("BalanceTransferID")
private Integer balanceTransferId;
@Expose
@SerializedName("DOC")
private String doc;
@Expose
@SerializedName("SenderName")
private String senderName;
@Expose
@SerializedName("SenderMobileNumber")
private String senderMobileNumber;
@Expose
@SerializedName("ReceiverName")
private String receiverName;
@Expose
@SerializedName("ReceiverMobileNumber")
private String receiverMobileNumber;
/**
 * A nullable Integer, so a missing or null "Amount" key stays null rather than 0.
 */
@Expose
@SerializedName("Amount")
private Integer amount;
@Expose
@SerializedName("Remark")
private String remark;
@Expose
@SerializedName("BalanceType")
private String balanceType;
/**
 * Both balances are kept as the server's text. They are not parsed as numbers.
 */
@Expose
@SerializedName("OpeningBalance")
private String openingBalance;
@Expose
@SerializedName("ClosingBalance")
private String closingBalance;

public Integer getAmount() {
return amount;
}

public Integer getBalanceTransferId() {
return balanceTransferId;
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

public String getReceiverMobileNumber() {
return receiverMobileNumber;
}

public String getReceiverName() {
return receiverName;
}

public String getRemark() {
return remark;
}

public String getSenderMobileNumber() {
return senderMobileNumber;
}

public String getSenderName() {
return senderName;
}

}

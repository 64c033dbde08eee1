/*
 * Holds one receiver record that Gson reads from JSON, mapping capitalised keys such as ReceiverID
 * and DMRBalance to private fields that are exposed only through getters.
 */
package com.lanbefen.aepsSettlement.walletSettlement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReceiverDetails {

	@SerializedName("ReceiverID")
	@Expose
	private Integer receiverId;

	@SerializedName("MobileNumber")
	@Expose
	private String mobileNumber;

	@SerializedName("Receiver")
	@Expose
	private String receiver;

	/**
	 * Boxed types stay null when a key is missing from the reply, so callers must check before
	 * unboxing.
	 */
	@SerializedName("CurrentBalance")
	@Expose
	private Double currentBalance;

	@SerializedName("DMRBalance")
	@Expose
	private Double dmrBalance;

	@SerializedName("ReceiverName")
	@Expose
	private String receiverName;

	public Double getCurrentBalance() {
		return currentBalance;
	}

	public Double getDmrBalance() {
		return dmrBalance;
	}

	public String getMobileNumber() {
		return mobileNumber;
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
}

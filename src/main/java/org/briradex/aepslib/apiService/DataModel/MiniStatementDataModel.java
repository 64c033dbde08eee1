/*
 * Holds a parsed mini-statement reply. Gson fills the outer object from a JSON body: the "Data"
 * array becomes a list of Datum records, next to the top-level "message" and "statuscode" strings.
 * Callers read the list through getData and each record through its getters. The setters only
 * replace stored values and do no checking. Every value is kept as a String, so any parsing of
 * amounts, dates or codes is left to the reader.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MiniStatementDataModel{

	private static final long serialVersionUID = -1918598367838765867L;
	@SerializedName("Data")
	@Expose
	private List<Datum> data = null;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("statuscode")
	@Expose
	private String statuscode;

	/**
	 * Returns null when the reply has no "Data" key, because the field starts as null, while an
	 * empty JSON array gives an empty list, so callers must handle both cases.
	 */
	public List<Datum> getData() { return data; }

	public String getMessage() {
		return message;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public void setData(List<Datum> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	/**
	 * One entry of the "Data" array. It is a non-static inner class, so code outside the outer
	 * class needs an outer instance to construct one with new.
	 */
	public class Datum implements Serializable{

		private static final long serialVersionUID = 4398455849858300628L;
		@SerializedName("balance_details")
		@Expose
		private String balanceDetails;
		@SerializedName("bankmessage")
		@Expose
		private String bankmessage;
		@SerializedName("bankstatuscode")
		@Expose
		private String bankstatuscode;
		@SerializedName("bccode")
		@Expose
		private String bccode;
		@SerializedName("bcemail")
		@Expose
		private String bcemail;
		@SerializedName("bcloc")
		@Expose
		private String bcloc;
		@SerializedName("bcmobile")
		@Expose
		private String bcmobile;
		@SerializedName("bcname")
		@Expose
		private String bcname;
		@SerializedName("custno")
		@Expose
		private String custno;
		@SerializedName("customeraadharno")
		@Expose
		private String customeraadharno;
		@SerializedName("dt")
		@Expose
		private String dt;
		@SerializedName("iin")
		@Expose
		private String iin;
		/**
		 * The key is spelled "ministatment" and must stay that way to match the reply; the whole
		 * statement arrives as one String rather than a list.
		 */
		@SerializedName("ministatment")
		@Expose
		private String ministatment;
		@SerializedName("rrn")
		@Expose
		private String rrn;
		@SerializedName("stan_no")
		@Expose
		private String stanNo;
		@SerializedName("terminalid")
		@Expose
		private String terminalid;
		@SerializedName("txn_status")
		@Expose
		private String txnStatus;
		@SerializedName("uidai_code")
		@Expose
		private String uidaiCode;


		/**
		 * Each getter returns the stored text unchanged, or null for any key absent from the
		 * reply.
		 */
		public String getBalanceDetails() {
			return balanceDetails;
		}

		public String getBankmessage() {
			return bankmessage;
		}

		public String getBankstatuscode() {
			return bankstatuscode;
		}

		public String getBccode() {
			return bccode;
		}

		public String getBcemail() {
			return bcemail;
		}

		public String getBcloc() {
			return bcloc;
		}

		public String getBcmobile() {
			return bcmobile;
		}

		public String getBcname() {
			return bcname;
		}

		public String getCustno() {
			return custno;
		}

		public String getCustomeraadharno() {
			return customeraadharno;
		}

		public String getDt() {
			return dt;
		}

		public String getIin() {
			return iin;
		}

		public String getMinistatment() {
			return ministatment;
		}

		public String getRrn() {
			return rrn;
		}

		public String getStanNo() {
			return stanNo;
		}

		public String getTerminalid() {
			return terminalid;
		}

		public String getTxnStatus() {
			return txnStatus;
		}

		public String getUidaiCode() {
			return uidaiCode;
		}


		/**
		 * Each setter overwrites one stored value without validation and leaves the other fields
		 * alone.
		 */
		public void setBalanceDetails(String balanceDetails) {
			this.balanceDetails = balanceDetails;
		}

		public void setBankmessage(String bankmessage) {
			this.bankmessage = bankmessage;
		}

		public void setBankstatuscode(String bankstatuscode) {
			this.bankstatuscode = bankstatuscode;
		}

		public void setBccode(String bccode) {
			this.bccode = bccode;
		}

		public void setBcemail(String bcemail) {
			this.bcemail = bcemail;
		}

		public void setBcloc(String bcloc) {
			this.bcloc = bcloc;
		}

		public void setBcmobile(String bcmobile) {
			this.bcmobile = bcmobile;
		}

		public void setBcname(String bcname) {
			this.bcname = bcname;
		}

		public void setCustno(String custno) {
			this.custno = custno;
		}

		public void setCustomeraadharno(String customeraadharno) {
			this.customeraadharno = customeraadharno;
		}

		public void setDt(String dt) {
			this.dt = dt;
		}

		public void setIin(String iin) {
			this.iin = iin;
		}

		public void setMinistatment(String ministatment) {
			this.ministatment = ministatment;
		}

		public void setRrn(String rrn) {
			this.rrn = rrn;
		}

		public void setStanNo(String stanNo) {
			this.stanNo = stanNo;
		}

		public void setTerminalid(String terminalid) {
			this.terminalid = terminalid;
		}

		public void setTxnStatus(String txnStatus) {
			this.txnStatus = txnStatus;
		}

		public void setUidaiCode(String uidaiCode) {
			this.uidaiCode = uidaiCode;
		}
	}
	}

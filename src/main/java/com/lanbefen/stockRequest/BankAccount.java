/*
 * Holds one bank account as read from JSON by Gson: each field is bound to its JSON key by
 * @SerializedName and marked with @Expose for Gson instances that only handle exposed fields. The
 * bank spinner in StockRequestActivity shows these objects, and the two placeholder setters keep
 * nothing.
 */
package com.lanbefen.stockRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankAccount {
    @SerializedName("BankName")
    @Expose
    private String bankName;

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    /**
     * Stores nothing; the "Select Bank" placeholder entry is recognised only through bankName.
     */
    public void setBankPlaceholder(String page) {
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscPlaceholder(String s) {
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Gson reads status from any of the three keys but writes it back under "Status".
     */
    @SerializedName(value = "Status", alternate = {"status", "STATUS"})
    @Expose
    private String status;
    @SerializedName("AccountName")
    @Expose
    private String AccountName;

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    @SerializedName("AccountNo")
    @Expose
    private String AccountNo;

    public String getIfscCode() {
        return IFSCCode;
    }

    public void setIfscCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    @SerializedName("IFSCCode")
    @Expose
    private String IFSCCode;

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    @SerializedName("BranchName")
    @Expose
    private String BranchName;

}

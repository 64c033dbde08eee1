/*
 * Holds one subscriber record, the single object that RecordsResponse keeps under records. It
 * carries the customer name, plan, balance, status, next recharge date and monthly recharge.
 * RechargeHistory instead keeps a list of HistoryRecord.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The DTH subscriber's info in a records object (My Info), with the keys of
 * RechargeHistory.HistoryRecord.
 */
public class RecordList {

    /**
     * Each key matches HistoryRecord's exact spelling, including planname in lower case and
     * Balance capitalised.
     */
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("planname")
    @Expose
    private String planName;
    /**
     * Balance, NextRechargeDate and MonthlyRecharge are text, so any amount or date must be parsed
     * by the caller.
     */
    @SerializedName("Balance")
    @Expose
    private String balance;
    /**
     * Status here is a String, whereas the status beside records in RecordsResponse is an Integer.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("NextRechargeDate")
    @Expose
    private String nextRechargeDate;
    @SerializedName("MonthlyRecharge")
    @Expose
    private String monthlyRecharge;

    public String getCustomerName() {
        return customerName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getBalance() {
        return balance;
    }

    public String getStatus() {
        return status;
    }

    public String getNextRechargeDate() {
        return nextRechargeDate;
    }

    public String getMonthlyRecharge() {
        return monthlyRecharge;
    }
}

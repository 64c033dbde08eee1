/*
 * Holds an operator name, an integer status and a list of subscriber records read by Gson. Each
 * record is a HistoryRecord, which uses the same six JSON keys as RecordList. The whole object is
 * read-only after parsing.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RechargeHistory {

    @SerializedName("operator")
    @Expose
    private String operator;
    /**
     * The top-level status is an Integer, while the status inside each HistoryRecord is a String,
     * even though both use the key status.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when records is missing; an empty JSON array gives an empty list.
     */
    @SerializedName("records")
    @Expose
    private List<HistoryRecord> records = null;

    public String getOperator() {
        return operator;
    }

    public List<HistoryRecord> getRecords() {
        return records;
    }

    public Integer getStatus() {
        return status;
    }

    public class HistoryRecord {

        @SerializedName("customerName")
        @Expose
        private String customerName;

        @SerializedName("planname")
        @Expose
        private String planName;

        /**
         * Balance, NextRechargeDate and MonthlyRecharge are all text, so any numbers or dates in
         * them must be parsed by the caller.
         */
        @SerializedName("Balance")
        @Expose
        private String balance;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("NextRechargeDate")
        @Expose
        private String nextRechargeDate;

        @SerializedName("MonthlyRecharge")
        @Expose
        private String monthlyRecharge;

        public String getBalance() {
            return balance;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMonthlyRecharge() {
            return monthlyRecharge;
        }

        public String getNextRechargeDate() {
            return nextRechargeDate;
        }

        public String getPlanName() {
            return planName;
        }

        public String getStatus() {
            return status;
        }
    }
}

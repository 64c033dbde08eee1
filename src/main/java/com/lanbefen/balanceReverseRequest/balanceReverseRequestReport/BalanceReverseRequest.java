/*
 * Gson model for one row of the balance reverse request report. It has getters only, so its values
 * come solely from deserialisation. Each @SerializedName gives the JSON key read into its field,
 * and @Expose has effect only when Gson is built to require it. Boxed fields stay null when their
 * key is missing.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BalanceReverseRequest
{

        @SerializedName("RequestID")
        @Expose
        private Integer requestId;

        @SerializedName("UserID")
        @Expose
        private Integer userId;

        @SerializedName("BalanceType")
        @Expose
        private String balanceType;

        /**
         * Formatted to two decimals for display, and truncated to an int when a request is
         * accepted.
         */
        @SerializedName("Amount")
        @Expose
        private Double amount;

        @SerializedName("PayMode")
        @Expose
        private String payMode;

        /**
         * The adapter compares it case-insensitively with Pending, Accepted and Rejected.
         */
        @SerializedName("STATUS")
        @Expose
        private String status;

        @SerializedName("RequestFrom")
        @Expose
        private String requestFrom;

        /**
         * Kept as text; the adapter parses it to an Integer on accept.
         */
        @SerializedName("RequestTo")
        @Expose
        private String requestTo;

        @SerializedName("ParentName")
        @Expose
        private String parentName;

        @SerializedName("ParentMobileNumber")
        @Expose
        private String parentMobile;

        @SerializedName("DOC")
        @Expose
        private String date;

        /**
         * Passed on accept for the recharge balance type; dmrBalance is passed for any other type.
         */
        @SerializedName("CurrentBalance")
        @Expose
        private Double currentBalance;

        @SerializedName("DMRBalance")
        @Expose
        private Double dmrBalance;

        @SerializedName("Remark")
        @Expose
        private String remark;

    public Double getAmount() {
        return amount;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Double getDmrBalance() {
        return dmrBalance;
    }

    public String getDate() {
        return date;
    }

    public String getParentMobile() {
        return parentMobile;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getStatus() {
        return status;
    }

    public Integer getUserId() {
        return userId;
    }
}

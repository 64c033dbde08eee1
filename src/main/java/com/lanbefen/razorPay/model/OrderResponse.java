/*
 * Gson model of the order reply, holding the order's id and integer amount, which are used to open
 * Razorpay Checkout.
 */
package com.lanbefen.razorPay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    @Expose
    @SerializedName("amount")
    private Integer amount;

    @Expose
    @SerializedName("id")
    private String orderId;

    public Integer getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }
}

/*
 * Gson model of a transfer reply: the JSON keys Status and Message fill status and message, which
 * are exposed through getters only.
 */
package com.lanbefen.obDMT.obMoneyTransfer.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}

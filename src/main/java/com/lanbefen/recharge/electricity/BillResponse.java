/*
 * The top-level bill lookup result that Gson fills from the decrypted reply and that the fragment
 * inspects in showBillDetails. records stays null when the key is absent, and getRecords returns
 * the list itself, so callers must handle both null and empty lists.
 */
package com.lanbefen.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

class BillResponse {

    @Expose
    @SerializedName("operator")
    private String operator;
    @Expose
    @SerializedName("tel")
    private String tel;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("records")
    private ArrayList<BillRecord> records = null;

    public String getOperator() {
        return operator;
    }


    public List<BillRecord> getRecords() {
        return records;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }
}

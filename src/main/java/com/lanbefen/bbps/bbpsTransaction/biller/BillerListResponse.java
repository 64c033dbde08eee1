/*
 * Gson wrapper whose "Response" JSON array becomes a list of BillerItem. The list stays null when
 * that key is absent.
 */
package com.lanbefen.bbps.bbpsTransaction.biller;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BillerListResponse {

    @SerializedName("Response")
    @Expose
    private ArrayList<BillerItem> billers = null;

    public ArrayList<BillerItem> getBillers() {
        return billers;
    }
}

/*
 * Gson wrapper pairing a list of ParamInfo from the "Response" array with a "ResponseMessage"
 * string. Either one is null when its key is absent.
 */
package com.lanbefen.bbps.bbpsTransaction.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParamsResponse {

    @SerializedName("Response")
    @Expose
    private List<ParamInfo> params = null;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;

    public List<ParamInfo> getParams() {
        return params;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}

package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of AEPSBankList: the bank's name, its IIN and the URL of its logo.
 */
public class GetCommonBankListModel {

    @SerializedName("IIN")
    @Expose
    private String IIN;
    @SerializedName("NAME")
    @Expose
    private String NAME;
    @SerializedName("url")
    @Expose
    private String url;

    public String getIIN() {
        return IIN;
    }

    public String getNAME() {
        return NAME;
    }

    public String getUrl() {
        return url;
    }
}

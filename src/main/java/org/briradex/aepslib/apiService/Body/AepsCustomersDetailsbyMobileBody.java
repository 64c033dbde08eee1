/*
 * Gson request model filled in MobileVerifyActivity.customerDetails. That method sets all four
 * fields: bcId, saltkey and secretkey from AuthorizedSingleton, and custno as the 10-character
 * mobile number with its spaces removed.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of CustomersDetailsbyMobile: looks a customer up by mobile number for the BC.
 */
public class AepsCustomersDetailsbyMobileBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("custno")
    @Expose
    private String custno;
    @SerializedName("saltkey")
    @Expose
    private String saltkey;
    @SerializedName("secretkey")
    @Expose
    private String secretkey;

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }
}

/*
 * Gson request model with five string fields written under their @SerializedName keys and filled
 * only through setters. Unset fields stay null and are left out of the JSON by a default Gson.
 */
package org.briradex.aepslib.apiService.Body;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of CustRegistration: registers a new customer (name and mobile number) for the BC.
 */
public class AepsCustRegistrationBody {

    @SerializedName("bcId")
    @Expose
    private String bcId;
    @SerializedName("custno")
    @Expose
    private String custno;
    /**
     * Sent as given, with no length or character check in this class.
     */
    @SerializedName("custName")
    @Expose
    private String custName;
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

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }
}

/*
 * Read-only holder that Gson fills from a JSON object. Each private field is bound to the wire key
 * named in its @SerializedName, and the class has only getters, so values arrive solely through
 * deserialization.
 */
package com.lanbefen.aeps.iciciAEPS.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BcDetails {

    @SerializedName("MahagramBC_ID")
    @Expose
    private String bcId;
    @SerializedName("BCPhone")
    @Expose
    private String bcPhone;
    @SerializedName("BCEmailID")
    @Expose
    private String bcEmail;
    @SerializedName("cpid")
    @Expose
    private String cpid;
    @SerializedName("saltkey")
    @Expose
    private String saltKey;
    @SerializedName("secretkey")
    @Expose
    private String secretKey;

    public String getBcId() {
        return bcId;
    }

    public String getBcPhone() {
        return bcPhone;
    }

    public String getBcEmail() {
        return bcEmail;
    }

    public String getCpid() {
        return cpid;
    }

    public String getSaltKey() {
        return saltKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}

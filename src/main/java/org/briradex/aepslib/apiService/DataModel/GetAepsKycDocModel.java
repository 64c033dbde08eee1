/*
 * Maps a four-key JSON response into strings through Gson, mixing capitalized keys (Message,
 * StatusCode) with lower-case ones (status and the underscored key), so callers must pick
 * getStatus or getStatusCode for the value they mean.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAepsKycDocModel {

    /**
     * Field and accessor names keep the underscore of the JSON key, unlike the camel-case names
     * used elsewhere here.
     */
    @SerializedName("airtel_status")
    @Expose
    private String airtel_status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public String getAirtel_status() {
        return airtel_status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setAirtel_status(String airtel_status) {
        this.airtel_status = airtel_status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

}

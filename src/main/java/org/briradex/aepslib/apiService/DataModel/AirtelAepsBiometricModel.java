package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of AirtelAepsBiometric: on success the access token that the Airtel transactions send in
 * their accessToken header, otherwise a description of the failure.
 */
public class AirtelAepsBiometricModel {

    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatuscode() {
        return statuscode;
    }

    public String getDescription() {
        return description;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("accesstoken")
        @Expose
        private String accesstoken;

        public String getAccesstoken() {
            return accesstoken;
        }
    }
}

package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of AirtelAepsGetbanks: a status code and the list of banks the Airtel gateway serves.
 */
public class AirtelAepsGetbanksModel {

    @SerializedName("statuscode")
    @Expose
    private String statuscode;
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data = null;

    public String getStatuscode() {
        return statuscode;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One bank: its name, IIN and whether it is enabled ("True"/"False").
     */
    public static class Datum {

        @SerializedName("bankname")
        @Expose
        private String bankname;
        @SerializedName("iin")
        @Expose
        private String iin;
        @SerializedName("enabled")
        @Expose
        private String enabled;

        public String getBankname() {
            return bankname;
        }

        public String getIin() {
            return iin;
        }

        public String getEnabled() {
            return enabled;
        }
    }
}

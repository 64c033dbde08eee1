/*
 * Maps a JSON response with lower-case message and statuscode keys plus a Data array whose entries
 * Gson builds into Datum objects of three strings each, filling fields by reflection.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEkycInputOtpModel {

    /**
     * Stays null when the response has no Data key or sends null, and becomes an empty list for an
     * empty array, so callers must check for null before iterating or calling get(0).
     */
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statuscode")
    @Expose
    private String statuscode;

    public List<Datum> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    /**
     * Datum has a message key of its own, so a response can carry one message at top level and
     * another per entry; the two getMessage methods read different values.
     */
    public class Datum {

        @SerializedName("encodefptxnid")
        @Expose
        private String encodefptxnid;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("primarykeyid")
        @Expose
        private String primarykeyid;

        public String getEncodefptxnid() {
            return encodefptxnid;
        }

        public String getMessage() {
            return message;
        }

        public String getPrimarykeyid() {
            return primarykeyid;
        }

        public void setEncodefptxnid(String encodefptxnid) {
            this.encodefptxnid = encodefptxnid;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPrimarykeyid(String primarykeyid) {
            this.primarykeyid = primarykeyid;
        }

    }

}

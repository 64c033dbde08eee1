/*
 * Maps a JSON response whose top level and each Data entry both carry message and statuscode keys;
 * each Datum also has status and a data string, so the same names appear at two levels with
 * separate values.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEkycResendInputBiometriModel {

    /**
     * Null when Data is missing; otherwise Gson creates one Datum per array element, in array
     * order.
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
     * Datum's data is a String, not a list; a JSON object or array under the inner data key makes
     * Gson's parse fail, while a number or boolean is kept as text.
     */
    public class Datum {

        @SerializedName("data")
        @Expose
        private String data;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * The inner statuscode uses the same lower-case key as the outer one, so getStatuscode on
         * an entry and on the outer model read values from different levels.
         */
        @SerializedName("statuscode")
        @Expose
        private String statuscode;

        public String getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public String getStatuscode() {
            return statuscode;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatuscode(String statuscode) {
            this.statuscode = statuscode;
        }

    }

}

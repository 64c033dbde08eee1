/*
 * Same top-level shape as GetEkycInputOtpModel, with lower-case message and statuscode plus a Data
 * list, but its Datum has only encodefptxnid and primarykeyid and no message key.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEkycOtpModel {

    /**
     * Gson leaves this null when Data is absent, so getData can return null, while an empty array
     * yields an empty list.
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
     * A message key inside a Data entry is ignored here, since Datum declares no field for it.
     */
    public class Datum {

        @SerializedName("encodefptxnid")
        @Expose
        private String encodefptxnid;
        @SerializedName("primarykeyid")
        @Expose
        private String primarykeyid;

        public String getEncodefptxnid() {
            return encodefptxnid;
        }

        public String getPrimarykeyid() {
            return primarykeyid;
        }

        public void setEncodefptxnid(String encodefptxnid) {
            this.encodefptxnid = encodefptxnid;
        }

        public void setPrimarykeyid(String primarykeyid) {
            this.primarykeyid = primarykeyid;
        }

    }

}

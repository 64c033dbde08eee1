/*
 * Holds one RecordList under records and an integer status. Unlike in RechargeHistory, records is
 * a single object, so a JSON array under that key makes Gson throw a JsonSyntaxException.
 */
package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordsResponse {

    @SerializedName("records")
    @Expose
    private RecordList records;
    @SerializedName("status")
    @Expose
    private Integer status;

    public RecordList getRecords() {
        return records;
    }

    public Integer getStatus() {
        return status;
    }
}

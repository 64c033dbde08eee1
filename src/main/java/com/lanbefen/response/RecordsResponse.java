package com.lanbefen.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecordsResponse {

    /**
     * RecordList declares no fields, so nothing inside the records object is kept.
     */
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

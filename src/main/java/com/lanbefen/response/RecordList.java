package com.lanbefen.response;

/**
 * This class declares no fields, so Gson discards every value in a records object mapped here.
 */
public class RecordList {

    // Carries no data, so this always throws.
    public Integer getCount() {
        throw null;
    }
}

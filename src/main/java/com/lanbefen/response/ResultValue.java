package com.lanbefen.response;

/**
 * This class has no fields, so a JSON object mapped here parses but keeps nothing.
 */
public class ResultValue {

    // Carries no data, so this always throws.
    public String getValue() {
        throw null;
    }
}

/*
 * Pairs a display name with a numeric id for the booking spinners; header rows use -1 or 0.
 */
package com.lanbefen.booking;

public class SpinnerItem {
    String name;
    Integer id;

    public SpinnerItem(String name, Integer id) {
        this.name = name;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

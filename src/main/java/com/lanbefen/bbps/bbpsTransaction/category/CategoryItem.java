/*
 * Gson model of a category: an id from "Id" and a name from "Name".
 */
package com.lanbefen.bbps.bbpsTransaction.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryItem {

    /**
     * Boxed Integer, so a missing or null "Id" gives null rather than zero.
     */
    @SerializedName("Id")
    @Expose
    private Integer categoryId;
    @SerializedName("Name")
    @Expose
    private String categoryName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}

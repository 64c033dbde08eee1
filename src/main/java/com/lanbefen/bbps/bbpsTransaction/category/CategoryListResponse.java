/*
 * Gson wrapper that turns the "Response" JSON array into a list of CategoryItem, left null when
 * that key is missing.
 */
package com.lanbefen.bbps.bbpsTransaction.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("Response")
    @Expose
    private List<CategoryItem> categories = null;

    public List<CategoryItem> getCategories() {
        return categories;
    }
}

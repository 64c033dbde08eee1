/*
 * Gson model describing one input field: a name from lowercase "name", a maximum length and a
 * field type string.
 */
package com.lanbefen.bbps.bbpsTransaction.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamInfo {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Integer rather than int, so an absent "MaxLength" yields null, and unboxing that null
     * throws.
     */
    @SerializedName("MaxLength")
    @Expose
    private Integer maxLength;
    @SerializedName("FieldType")
    @Expose
    private String fieldType;

    public String getFieldType() {
        return fieldType;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getName() {
        return name;
    }
}

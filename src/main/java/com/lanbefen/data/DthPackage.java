/*
 * Gson model for one DTH package entry, mapping the JSON keys PackageName and DTHPackageID to
 * fields that stay null when a key is absent.
 */
package com.lanbefen.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DthPackage {
    @Expose
    @SerializedName("PackageName")
    private String packageName;
    @Expose
    @SerializedName("DTHPackageID")
    private Integer dthPackageId;

    public Integer getDthPackageId() {
        return dthPackageId;
    }

    public String getPackageName() {
        return packageName;
    }
}

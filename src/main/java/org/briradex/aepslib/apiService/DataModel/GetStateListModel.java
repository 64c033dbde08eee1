/*
 * Holds one state entry, a numeric id and a name, filled by Gson from the "stateid" and
 * "statename" keys.
 */
package org.briradex.aepslib.apiService.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStateListModel {

    /**
     * A boxed Integer, so a missing or null "stateid" leaves null rather than 0. Unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("stateid")
    @Expose
    private Integer stateid;
    @SerializedName("statename")
    @Expose
    private String statename;

    public Integer getStateid() {
        return stateid;
    }

    public void setStateid(Integer stateid) {
        this.stateid = stateid;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

}

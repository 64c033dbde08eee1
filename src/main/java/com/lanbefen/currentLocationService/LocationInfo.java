/*
 * Carries a fetched location's latitude, longitude and address, which Gson serializes under the
 * names latitude, longitude and address. Getters and setters replace null with 0 or an empty
 * string, so readers never see null for these three fields.
 */
package com.lanbefen.currentLocationService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class LocationInfo {

    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("address")
    @Expose
    private String address;

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * The int 0 is promoted to double, so a missing latitude or longitude reads as 0.0.
     */
    public Double getLatitude() {
        return latitude == null ? 0 : latitude;
    }

    public Double getLongitude() {
        return longitude == null ? 0 : longitude;
    }

    public void setAccuracy(Float accuracy) {
        if(accuracy == null){
        }
        else{
            float a = accuracy;
        }

    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public void setTimestamp(Calendar timestamp) {
        if(timestamp == null){
            Calendar.getInstance();
        }

    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude == null ? 0 : latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude == null ? 0 : longitude;
    }


}

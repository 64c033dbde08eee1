/*
 * Holds one row of a commission structure as parsed by Gson from the decrypted server JSON, with
 * each field mapped by its SerializedName key and read through getters only.
 */
package com.lanbefen.report.commissionStructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionItem {

    @Expose
    @SerializedName("ServiceName")
    private String serviceName;
    /**
     * Amounts and rates are boxed Double, so a key absent from the JSON leaves the field null and
     * callers must check before unboxing.
     */
    @Expose
    @SerializedName("ToAmount")
    private Double toAmount;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("RetailerFixRs")
    private Double retailerFixRs;
    @Expose
    @SerializedName("RetailerFlexi")
    private Double retailerFlexi;
    @Expose
    @SerializedName("FromAmount")
    private Double fromAmount;
    /**
     * The commission fields are typed String, so Gson keeps their text rather than a number.
     */
    @Expose
    @SerializedName("RetailerCommission")
    private String retailerCommission;
    @Expose
    @SerializedName("DistributorFlexi")
    private Double distributorFlexi;

    @Expose
    @SerializedName("DistributorFixRs")
    private Double distributorFixRs;
    @Expose
    @SerializedName("DistCommission")
    private String distCommission;
    @Expose
    @SerializedName("SuperDistributorFixRs")
    private Double superDistributorFixRs;

    @Expose
    @SerializedName("SuperDistributorFlexi")
    private Double superDistributorFlexi;
    @Expose
    @SerializedName("SuperDistCommission")
    private String superDistCommission;
    @Expose
    @SerializedName("APICommissionType")
    private String apiCommissionType;
    @Expose
    @SerializedName("OperatorName")
    private String operatorName;

    /**
     * A no-argument constructor lets Gson create the object before setting fields reflectively.
     */
    public CommissionItem() {
    }

    public String getApiCommissionType() {
        return apiCommissionType;
    }

    public String getDistCommission() {
        return distCommission;
    }

    public Double getDistributorFixRs() {
        return distributorFixRs;
    }

    public Double getDistributorFlexi() {
        return distributorFlexi;
    }

    public Double getFromAmount() {
        return fromAmount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getRetailerCommission() {
        return retailerCommission;
    }

    public Double getRetailerFixRs() {
        return retailerFixRs;
    }

    public Double getRetailerFlexi() {
        return retailerFlexi;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSuperDistCommission() {
        return superDistCommission;
    }

    public Double getSuperDistributorFixRs() {
        return superDistributorFixRs;
    }

    public Double getSuperDistributorFlexi() {
        return superDistributorFlexi;
    }

    public Double getToAmount() {
        return toAmount;
    }

    public String getType() {
        return type;
    }
}

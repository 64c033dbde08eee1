package com.lanbefen.report.commissionStructure;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

/**
 * One commission row from the decrypted server list. It is read only through getters and has no
 * setters.
 */
public class CommissionItem {

    @a_2
    @c_2("ServiceName")
    private String serviceName;
    /**
     * Amounts use boxed Double, so a value that was never filled stays null, and unboxing it
     * throws NullPointerException.
     */
    @a_2
    @c_2("ToAmount")
    private Double toAmount;
    @a_2
    @c_2("Type")
    private String type;
    @a_2
    @c_2("RetailerFixRs")
    private Double retailerFixRs;
    @a_2
    @c_2("RetailerFlexi")
    private Double retailerFlexi;
    @a_2
    @c_2("FromAmount")
    private Double fromAmount;
    /**
     * The commission fields are Strings, unlike the numeric FixRs and Flexi fields, so no
     * arithmetic is done on them here.
     */
    @a_2
    @c_2("RetailerCommission")
    private String retailerCommission;
    @a_2
    @c_2("DistributorFlexi")
    private Double distributorFlexi;

    @a_2
    @c_2("DistributorFixRs")
    private Double distributorFixRs;
    @a_2
    @c_2("DistCommission")
    private String distCommission;
    @a_2
    @c_2("SuperDistributorFixRs")
    private Double superDistributorFixRs;

    @a_2
    @c_2("SuperDistributorFlexi")
    private Double superDistributorFlexi;
    @a_2
    @c_2("SuperDistCommission")
    private String superDistCommission;
    @a_2
    @c_2("APICommissionType")
    private String apiCommissionType;
    @a_2
    @c_2("OperatorName")
    private String operatorName;

    /**
     * No-argument constructor. Fields are filled without setters, since none exist.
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

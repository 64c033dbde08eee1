/*
 * Role name strings; apiUserRole and superDistributorRole differ in spelling from the
 * DropdownOptions user type labels.
 */
package com.lanbefen.userContent;

public class UserRoles {
    public static String adminRole = "Admin";
    public static String distributorRole = "Distributor";
    public static String apiUserRole = "APIUSER";
    public static String superDistributorRole = "SuperDistributor";
    public static String retailerRole = "Retailer";
    public static String fosRole = "FOS";
}

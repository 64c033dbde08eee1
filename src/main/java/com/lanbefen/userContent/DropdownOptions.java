/*
 * Fixed label lists for the app's selection controls: transaction directions, pay modes, statuses,
 * settlement types and user types.
 */
package com.lanbefen.userContent;

public class DropdownOptions {
    /**
     * The arrays are public and not final, so an element written through one reference changes it
     * for every reader.
     */
    public static String[] debitCreditTypes = new String[]{ "Debit", "Credit" };
    public static String[] receiveTypes = new String[]{ "Receive", "Wallet Report"};
    public static String[] transferTypes = new String[]{ "Transfer", "Wallet Report"};
    public static String[] transferReceiveTypes = new String[]{"Transfer", "Receive" };
    public static String[] transferReceiveWalletTypes = new String[]{"Transfer", "Receive", "Wallet Report" };
    /**
     * Entries beginning with "Select" sit at index 0 as a prompt, so real choices in these lists
     * start at index 1.
     */
    public static String[] payModes =new String[] {
            "Select Pay Mode",
            "Cash",
            "Credit",
            "Exchange Adjustment"
    };
    public static String[] payModesFull =new String[] {
            "Select Pay Mode",
            "Cash Deposit in Bank",
            "Online Transfer",
            "NEFT",
            "IMPS",
            "RTGS",
            "Exchange Adjustment",
            "Cash",
            "Credit"
    };
    public static String[] complaintStatuses = new String[] {"Unresolved", "Solved", "Rejected"};
    /**
     * This list and requestActions both hold Pending at 0 and the accept and reject wording at 1
     * and 2.
     */
    public static String[] requestStatuses =new String[]{ "Pending", "Accepted", "Rejected"};
    public static String[] requestActions =new String[]{ "Pending", "Accept", "Reject"};
    public static String[] settlementTypes = new String[]{
            "Select Settlement Type",
            "WalletSettlement",
            "InstantCashSettlement"
    };
    /**
     * These are display labels: only "Distributor", "Retailer" and "FOS" equal UserRoles
     * constants, while "Super Distributor" and "API User" are spelled differently there.
     */
    public static String[] userTypesAll = new String[]{
            "Select User Type",
            "Super Distributor",
            "Distributor",
            "Retailer",
            "API User"
    };
    public static String[] userTypesNoSuper = new String[]{
            "Select User Type",
            "Distributor",
            "Retailer",
            "FOS"
    };
    public static String[] userTypesFosOnly = new String[]{
            "Select User Type",
            "Retailer",
            "FOS"
    };
    public static String[] userTypesRetailer = new String[]{
            "Select User Type",
            "Retailer"
    };

}

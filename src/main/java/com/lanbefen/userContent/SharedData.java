/*
 * Keeps the search-number transfer state and the IFSC from the add-bank screen in public static
 * String fields that start as null; every class sees one shared copy, and nothing here clears it
 * after a transfer.
 */
package com.lanbefen.userContent;

/**
 * The sender, beneficiary and transfer chosen on the search-number money-transfer screen, and the IFSC picked on the add-bank screen.
 */
public class SharedData {
    public static String senderMobileNumber = null;
    public static String senderId = null;
    public static String senderToken = null;
    public static String senderFirstName = null;
    public static String firstName = null;
    public static String beneficiaryId = null;
    public static String pendingBeneficiaryId = null;
    public static String beneficiaryName = null;
    public static String bankName = null;
    public static String accountNumber = null;
    public static String ifsc = null;
    public static String ifscCode = null;
    public static String transferId = null;
    /**
     * The amount is text, not a number, so callers parse it and must handle null.
     */
    public static String transferAmount = null;
    public static String transferRemarks = null;
    public static String transferType = null;
    public static String transferMode = null;
    public static String transferStatus = null;
    public static String transferReference = null;
    public static String transferNote = null;
}

/*
 * Keeps the Mahagram transfer state in public static fields that start as null and are shared by
 * every class that reads them; nothing here clears them between senders.
 */
package com.lanbefen.userContent;

/**
 * The sender and beneficiary chosen on the Mahagram money-transfer screens.
 */
public class SenderDetails {
    public static String mobileNumber = null;
    public static String senderId = null;
    public static String senderMobileNumber = null;
    public static String senderName = null;
    public static String firstName = null;
    public static String lastName = null;
    /**
     * Boxed Double, so unboxing it while it is still null throws a NullPointerException.
     */
    public static Double bankId = null;
    public static String bankName = null;
    public static String branchName = null;
    public static String accountName = null;
    public static String bankAccountNumber = null;
    public static String ifsc = null;
    public static String ifscCode = null;
    public static String beneficiaryId = null;
    public static String beneficiaryName = null;
    public static String beneficiaryAccountNumber = null;
    public static String beneficiaryIfsc = null;
}

/*
 * Keeps the Open-Bank transfer state in public static String fields that start as null, so every
 * screen of that flow reads and writes one shared copy without passing an object around. Nothing
 * in the class resets them: a value stays until some code assigns it again, so a reader must allow
 * for null and for values left from an earlier sender.
 */
package com.lanbefen.userContent;

/**
 * The sender and beneficiary chosen on the Open-Bank money-transfer screens.
 */
public class SenderData {
    public static String mobileNumber = null;
    public static String senderId = null;
    public static String senderIdAlt = null;
    public static String senderUid = null;
    public static String senderName = null;
    public static String senderFilter = null;
    public static String fullName = null;
    public static String firstName = null;
    public static String lastName = null;
    public static String verified = null;
    public static String senderStatus = null;
    /**
     * Limits are held as text, so any arithmetic needs parsing first and must cope with null.
     */
    public static String remainingLimit = null;
    public static String consumedLimit = null;
    public static String utilisedAmount = null;
    public static String otpReference = null;
    public static String bankName = null;
    public static String bankCode = null;
    public static String ifsc = null;
    public static String accountNumber = null;
    public static String beneficiaryId = null;
    public static String beneficiaryGuid = null;
    public static String beneficiaryName = null;
    public static String beneficiaryFirstName = null;
    public static String beneficiaryAccountNumber = null;
    public static String beneficiaryIfsc = null;
    public static String beneficiaryMobile = null;
    public static String beneficiaryStatus = null;
}

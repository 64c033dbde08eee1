/*
 * Static session fields that start null, except registrationType; the profile and bank screens
 * here read UserSession2 instead.
 */
package com.lanbefen.userContent;

public class UserSession {
    public static String fullName = null;
    public static String userName = null;
    public static String email = null;
    public static String mobileNo = null;
    public static String registrationType = "REGISTRATION";
    public static String pinCode=null;
    public static String address=null;
    public static String companyName=null;
    public static Integer userRoleId = null;
}

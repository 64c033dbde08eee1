/*
 * Shared user-facing message texts; the fields are public and not final, so an assignment anywhere
 * changes them for the whole app.
 */
package com.lanbefen.userContent;

public class ErrorMessages {
    public static String noInternetMessage = "Internet connection is not available";
    public static String invalidCredentialsMessage = "Please enter valid username or password";
    /**
     * A String.format pattern with one %s: String.format(enterFieldFormat, "amount") gives "Please
     * enter amount", and selectFieldFormat works the same way.
     */
    public static String enterFieldFormat = "Please enter %s";
    public static String genericErrorMessage="Something wrong";
    public static String selectFieldFormat = "Please select %s";
    public static String comingSoonMessage = "Coming soon....";
    public static String noDataMessage = "Data not found";
    public static String insufficientBalanceMessage = "Insufficient balance to pay";
    public static String fetchErrorMessage = "Unable to Fetch/Receive Data";
    public static String serverErrorMessage="Unable to receive data from server";
    public static String sameUserMessage= "User should be different";
    public static String pageNotFoundMessage="Page not found..!";
    public static String internalServerErrorMessage="Internal Server Error, means that server cannot process the request for an unknown reason";
    public static String wrongResponseMessage="Wrong response";
}

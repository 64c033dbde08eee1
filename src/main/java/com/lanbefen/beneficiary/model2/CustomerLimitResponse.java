package com.lanbefen.beneficiary.model2;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

/**
 * Every field, limits and status code included, is a String. Any arithmetic needs parsing first:
 * "5000" minus "1200" gives 3800 only after conversion.
 */
public class CustomerLimitResponse  {

    @c_2("custfirstname")
    @a_2
    private String firstName;

    @c_2("custlastname")
    @a_2
    private String lastName;

    @c_2("custmobile")
    @a_2
    private String mobile;

    @c_2("message")
    @a_2
    private String message;

    @c_2("statuscode")
    @a_2
    private String statusCode;

    @c_2("total_limit")
    @a_2
    private String totalLimit;

    @c_2("used_limit")
    @a_2
    private String usedLimit;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    public String getUsedLimit() {
        return usedLimit;
    }
}

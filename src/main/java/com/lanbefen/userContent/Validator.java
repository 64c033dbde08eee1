/*
 * Stateless input checks that return booleans; most length checks first require isNonEmpty, so
 * null and empty strings fail them.
 */
package com.lanbefen.userContent;

import android.text.TextUtils;
import android.util.Patterns;

import com.lanbefen.response.ApiResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {
    /**
     * Returns false for null or zero length; whitespace such as " " still counts as non-empty.
     */
    public boolean isNonEmpty(String s){
        if(s==null) return false;
        else if(s.equals("")) return false;
        else if(s.isEmpty()) return false;
        else if(s.length() <= 0) return false;
        else return true;
    }

    public boolean isTwelveChars(String s){
        if(!isNonEmpty(s)) return false;
        if(s.length()!=12) return false;
        return true;
    }

    public boolean isAtLeastSevenChars(String s){
        if(!isNonEmpty(s)) return false;
        if(s.length()>=7) return true;
        else return false;
    }

    // True only when a status is present and the body is empty.
    public boolean isEmptyReply(ApiResponse response){
        if(response==null) return false;
        else if(!isNonEmpty(response.getStatus())) return false;
        else if(isNonEmpty(response.getBody())) return false;
        else return true;

    }

    /**
     * NaN fails the comparison and returns false, while zero passes.
     */
    public boolean isNonNegativeAmount(Double amount){
        if(amount==null) return false;
        if(amount >= 0) return true;
        else return false;
    }

    public boolean isValidEmail(String email){
        // TextUtils.isEmpty covers null and empty before the platform email pattern is applied.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isValidGstin(String gstin) {
        // Unlike the string checks above, a null argument throws here from length().
        if(gstin.length()!=15) return false;
        // Fifteen characters: two digits, five capitals, four digits, a capital, a digit, the
        // letter Z, and a digit or capital; lowercase letters fail.
        String pattern = "[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[0-9]{1}[Z][0-9A-Z]{1}";
        Pattern r = Pattern.compile(pattern);

        // Matching the input String
        // with regular expression
        Matcher m = r.matcher(gstin);
        return m.matches();
    }

    public boolean isAtLeastNineChars(String s){
        if(!isNonEmpty(s)) return false;
        if(s.length()>=9) return true;
        else return false;
    }

    public boolean isNonNegativeInt(int a){
        return a >= 0;
    }

    public boolean isValidId(Integer id){
        // Null, zero and negatives are all rejected.
        return id != null && id > 0;
    }

    public boolean isValidPan(String pan){
        if(pan.length()!=10) return false;
        // Ten characters: five capitals, four digits and one capital; a null pan throws at
        // length() before this.
        String pattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(pan);

        return m.matches();
    }

    public boolean isTenChars(String s){
        if(!isNonEmpty(s)) return false;
        if(s.length()==10)return true;
        else return false;
    }

    public boolean isSixChars(String s){
        if(!isNonEmpty(s)) return false;
        if(s.length()==6) return true;
        else return false;
    }
}

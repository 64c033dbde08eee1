/*
 * Checks that a key and value are both non-blank; validate does nothing at all while enabled is
 * false.
 */
package com.lanbefen.logging;

public class RequestValidator {
    boolean enabled=true;
    /**
     * The key must be non-null because it is trimmed directly; a blank key or a null or blank
     * value gives false.
     */
    private boolean isValidPair(String key,String value){
        if(key.trim().length()<=0)
            return false;
        if(value==null)
            return false;
        if(value.trim().length()<=0)
            return false;
        return true;
    }
    public void validate(String key,String value){
        if(!enabled)return;

        // The result of the check is not used
        if(isValidPair(key,value))

            return;

    }
}

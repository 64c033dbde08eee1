/*
 * Outcome hooks that EmailChangeService calls once an email-update request ends.
 */
package com.lanbefen.changeEmail.service;

public interface EmailChangeCallback {

    void onSuccess(String successMsg);

    void onFailure(String errMsg);

    void onError(String errMsg);
}

/*
 * Receives the outcome of an activation request: success text, a 404, or another message.
 */
package com.lanbefen.v.activation;

public interface ActivationCallback {
    void onSuccess(String message);
    void onNotFound();
    void onMessage(String message);
}

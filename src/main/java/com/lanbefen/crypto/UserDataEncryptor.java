/*
 * Puts the session's user ID, token and IP address, read from UserSession2's static fields, into a
 * JSON object and returns that object encrypted and Base64-encoded by AesCrypto.encrypt.
 */
package com.lanbefen.crypto;

import com.lanbefen.userContent.UserSession2;

import org.json.JSONObject;

public class UserDataEncryptor {
    public String encryptUserData() {
        String encryptedKeyData = "";

        try {
            AesCrypto myEncrypt = new AesCrypto();

            JSONObject keyData = new JSONObject();
            keyData.put("UserID", UserSession2.userId);
            keyData.put("Token", UserSession2.token);
            keyData.put("IPAddress", UserSession2.ipAddress);
            String sKeyData = keyData.toString();

            encryptedKeyData = myEncrypt.encrypt(sKeyData);
        } catch (Exception e) {
            // Failures are only printed, so the caller gets the empty string set at the start
            // instead of an exception.
            e.printStackTrace();
        }
        return encryptedKeyData;
    }
}

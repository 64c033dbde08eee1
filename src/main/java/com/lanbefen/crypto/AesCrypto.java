/*
 * Turns strings into Base64 text of AES ciphertext (CBC mode, PKCS5 padding), and back again,
 * using one static key string for both directions. Both methods build the same 16-byte array from
 * that string's UTF-8 bytes and pass it as both the key and the IV. Text made by encrypt therefore
 * decrypts with decrypt only while the static key stays the same. decrypt throws every failure on
 * without declaring it, while encrypt declares its checked exceptions.
 */
package com.lanbefen.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * Static and not final, so a new value changes the key for every instance, and ciphertext made
     * under the old value stops decrypting.
     */
    private static String secretKey = "YOUR_AES_SECRET_KEY";
    /**
     * PKCS5 padding always adds 1 to 16 bytes, so the output is the next multiple of 16 above the
     * input length. For example, 20 plaintext bytes become 32, and exactly 16 also become 32.
     */
    private static String cipherTransformation = "AES/CBC/PKCS5Padding";

    /**
     * Undoes encrypt: Base64-decode, decrypt with the same key and IV, then read the bytes as
     * UTF-8. Bad input or a changed key ends in an exception from doFinal rather than a wrong
     * string.
     */
    public String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            // key is zero-padded or truncated to 16 bytes and also used as the IV
            byte[] key = new byte[16];
            byte[] secretKeyByets = secretKey.getBytes("UTF-8");
            System.arraycopy(secretKeyByets, 0, key, 0,
                    secretKeyByets.length <= 16 ? secretKeyByets.length : 16);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] plainTextBytes = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            return new String(plainTextBytes, "UTF-8");
        } catch (Throwable t) {
            // sneakyThrow never returns, and its RuntimeException return type only lets this throw
            // statement compile. The original checked exception reaches the caller unwrapped.
            throw sneakyThrow(t);
        }
    }

    public String encrypt(String plainText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        byte[] key = new byte[16];
        byte[] secretKeyByets = secretKey.getBytes("UTF-8");
        // Must match the derivation in decrypt byte for byte. For example, a 10-byte key string
        // leaves the last 6 bytes zero, and a 20-byte one uses only its first 16.
        System.arraycopy(secretKeyByets, 0, key, 0,
                secretKeyByets.length <= 16 ? secretKeyByets.length : 16);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte plainTextBytes[] = plainText.getBytes("UTF-8");
        byte[] encrypt = cipher.doFinal(plainTextBytes);
        // DEFAULT inserts a line break every 76 characters and ends the text with a newline, so
        // callers receive those characters as part of the result.
        return Base64.encodeToString(encrypt, Base64.DEFAULT);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves with its own runtime
        // type.
        throw (T) thrown;
    }

}

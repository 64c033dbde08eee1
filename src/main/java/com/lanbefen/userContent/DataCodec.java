/*
 * Turns a Base64 message into text after checking its signature. decode splits off the trailing
 * 16-byte signature and passes both parts to bytesToString. That method derives an AES key and IV
 * from a passphrase, recomputes the signature over the leading bytes with getHash, and decrypts
 * them with wDecrypt only on a match.
 */
package com.lanbefen.userContent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataCodec {

    public String decode(String base64Data) {
        byte[] data = Base64.getDecoder().decode(base64Data);

        // the last 16 bytes carry the signature of the payload
        byte[] sig = new byte[16];
        // For 48 decoded bytes, bytes 32 to 47 are copied here and bytes 0 to 31 become the
        // ciphertext; input under 16 bytes makes this copy throw.
        System.arraycopy(data, data.length - 16, sig, 0, sig.length);

        String jsonStr = bytesToString(data, sig);
        // The reference comparison matches because the "error" returned by bytesToString is the
        // same interned literal.
        if (jsonStr == "error"){
            return "Error occured during decompression";
        }
        return jsonStr;
    }

    private static String bytesToString(byte[] data, byte[] refdata) {
        byte[] Key = null;
        byte[] IV = null;

        byte[] refHash;
        byte[] textData;
        byte[] unzippedData = null;
        String jsonStr = null;

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            keyandIVGen keyiv = new keyandIVGen(md5, "YOUR_PASSPHRASE", 1);
            Key = keyiv.getKey(32);
            IV = keyiv.getIV(16);
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }

        try {
            textData = new byte[data.length - 16];
            System.arraycopy(data, 0, textData, 0, data.length - 16);
            // Both helpers return null on failure: a null hash never equals the signature and
            // yields "Invalid data", while a null plaintext makes new String throw and yields
            // "error".
            refHash = getHash(textData, Key);


            if (Arrays.equals(refHash, refdata)) {
                unzippedData = wDecrypt(textData, Key, IV);
                jsonStr = new String(unzippedData, StandardCharsets.UTF_8);
            } else {
                jsonStr = "Invalid data";
            }

            return jsonStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "error";
    }

    private static byte[] getHash(byte[] data, byte[] refKey) {
        try {
            Mac sha1_HMAC = Mac.getInstance("HmacSHA1");
            SecretKeySpec secret_key = new SecretKeySpec(refKey, "HmacSHA1");
            sha1_HMAC.init(secret_key);

            byte[] refDataLast16 = new byte[16];
            // The 20-byte HMAC-SHA1 output is cut to its bytes 4 to 19, the same 16-byte length as
            // the signature.
            System.arraycopy(sha1_HMAC.doFinal(data), 4, refDataLast16, 0, 16);
            return refDataLast16;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] wDecrypt(byte[] data, byte[] key, byte[] IV) {
        try {
            byte[] b = data;
            // With NoPadding the ciphertext length must be a multiple of 16; otherwise doFinal
            // throws and null is returned.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            IvParameterSpec ivSpec = new IvParameterSpec(IV);

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(b);
        } catch (Exception e) {
        }
        return null;
    }
}

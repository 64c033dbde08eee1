/*
 * Checks that AesCrypto's output can be decrypted by serverDecrypt, which copies the server's
 * AES/CBC step, and that AesCrypto decrypts its own output back. Also checks that
 * UserDataEncryptor encrypts a JSON object built from the static UserSession2 fields for user id,
 * token and IP address.
 */
package com.lanbefen.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.lanbefen.userContent.UserSession2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request encryption that every server call rests on. */
@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {

    /** What the server does with a Request value: AES-128/CBC, key = IV = "YOUR_AES_SECRET_". */
    static String serverDecrypt(String value) throws Exception {
        // The string is 16 UTF-8 bytes, which selects AES-128; a key of another length would make
        // init throw.
        byte[] key = "YOUR_AES_SECRET_".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // The MIME decoder skips line breaks such as the trailing newline Android's encoder adds,
        // which the basic decoder would reject.
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    @Test
    public void encryptedRequestIsReadableByTheServerAndRoundTrips() throws Exception {
        // The non-ASCII letter checks that both ends encode the text as UTF-8.
        String json = "{\"UserName\":\"retailer\",\"Password\":\"pässword/1\"}";
        String wire = new AesCrypto().encrypt(json);

        assertTrue("Android Base64.DEFAULT ends every value with a newline", wire.endsWith("\n"));
        assertEquals(json, serverDecrypt(wire));
        assertEquals(json, new AesCrypto().decrypt(wire));
    }

    @Test
    public void keyDataCarriesTheSessionUserTokenAndAddress() throws Exception {
        // The session fields are static and set directly, and encryptUserData reads them when it
        // builds the JSON.
        UserSession2.userId = 42;
        UserSession2.token = "tok-1";
        UserSession2.ipAddress = "10.0.0.7";

        JSONObject keyData = new JSONObject(serverDecrypt(new UserDataEncryptor().encryptUserData()));

        assertEquals(42, keyData.getInt("UserID"));
        assertEquals("tok-1", keyData.getString("Token"));
        assertEquals("10.0.0.7", keyData.getString("IPAddress"));
    }
}

// Part of the stub server: a local replacement of the app's backend web services, for running and
// testing the app here. This is the app's AesCrypto on the server side (AES/CBC/PKCS5Padding,
// key = IV = first 16 UTF-8 bytes of the same key literal, zero-padded).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppCipher {
    /** The same literal as com.lanbefen.crypto.AesCrypto.secretKey. */
    static final String SECRET_KEY = "YOUR_AES_SECRET_KEY";

    private AppCipher() {
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] raw = SECRET_KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, key, 0, Math.min(raw.length, 16));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return c;
    }

    /** Base64 (line breaks and other whitespace ignored) of AES ciphertext to text. */
    public static String decrypt(String base64) {
        try {
            byte[] ct = Base64.getMimeDecoder().decode(base64);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(ct), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt: " + e.getMessage(), e);
        }
    }

    /** Text to Base64 AES ciphertext (no line breaks; the app's decoder takes either form). */
    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

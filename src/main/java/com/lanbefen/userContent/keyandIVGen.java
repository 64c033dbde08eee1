package com.lanbefen.userContent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Derives key and IV bytes from a passphrase the OpenSSL EVP_BytesToKey way (no salt):
 * D1 = H^n(pass), Di = H^n(Di-1 || pass); the key is taken first, the IV from the bytes after it.
 */
public class keyandIVGen {
    private final MessageDigest digest;
    private final byte[] passphrase;
    private final int iterations;
    private byte[] block = new byte[0];
    private byte[] buffer = new byte[0];
    private int position = 0;

    public keyandIVGen(MessageDigest digest, String passphrase, int iterations) {
        this.digest = digest;
        this.passphrase = passphrase.getBytes(StandardCharsets.UTF_8);
        this.iterations = iterations;
    }

    public byte[] getKey(int length) {
        return next(length);
    }

    public byte[] getIV(int length) {
        return next(length);
    }

    private byte[] next(int length) {
        while (buffer.length - position < length) {
            digest.reset();
            digest.update(block);
            digest.update(passphrase);
            block = digest.digest();
            for (int i = 1; i < iterations; i++) {
                block = digest.digest(block);
            }
            byte[] grown = new byte[buffer.length + block.length];
            System.arraycopy(buffer, 0, grown, 0, buffer.length);
            System.arraycopy(block, 0, grown, buffer.length, block.length);
            buffer = grown;
        }
        byte[] out = new byte[length];
        System.arraycopy(buffer, position, out, 0, length);
        position += length;
        return out;
    }
}

package com.jalvaren;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key the signing protocol shares with its server: the MD5 digest of the key source, 16 bytes
 * (an AES-128 key).
 */
public final class KeyProvider {

    private KeyProvider() {
    }

    /**
     * The digest is of the UTF-8 bytes, so the same source gives the same 16-byte key on any
     * device, whatever its default charset.
     */
    public static byte[] getKey(String keySource) {
        try {
            return MessageDigest.getInstance("MD5").digest(keySource.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.jalvaren;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The signing protocol's encoding: AES (ECB, PKCS5 padding) of the UTF-8 text, in Base64.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static String encrypt(String text, byte[] key) throws ModelException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes; any other length throws and is wrapped below.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // NO_WRAP keeps the Base64 on one line.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ModelException(e);
        }
    }
}

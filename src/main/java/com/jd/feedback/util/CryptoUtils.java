/*
 * Encrypts bytes with AES in CBC mode and PKCS5 padding; the key length selects AES-128, -192 or
 * -256 and the iv must be 16 bytes.
 */
package com.jd.feedback.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding of the request sign string.
 */
public class CryptoUtils {

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            // Any cipher failure, such as a bad key length, becomes an unchecked exception.
            throw new IllegalStateException("cannot encrypt the sign", e);
        }
    }
}

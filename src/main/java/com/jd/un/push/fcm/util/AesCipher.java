package com.jd.un.push.fcm.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;

/**
 * AES/CBC/PKCS5 cipher of the push socket's packet bodies (UTF-8 JSON text). The key and IV are
 * the settings "push.aes.key" and "push.aes.iv" (16 characters each), shared with the server.
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static byte[] key() {
        return System.getProperty("push.aes.key", "jdpush-socket-k1").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] iv() {
        return System.getProperty("push.aes.iv", "jdpush-socket-v1").getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encrypt(String text) {
        return doFinal(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives null for a null body (a header-only packet).
     */
    public static String decrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        return new String(doFinal(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv()));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

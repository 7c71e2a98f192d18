/*
 * Encrypts and decrypts bytes with AES in ECB mode with PKCS5 padding, using the given key bytes
 * directly as the AES key. The string helpers combine this with ByteCodec Base64 and UTF-8 text.
 * They return null instead of throwing when anything fails, and log the error through LogUtil.
 */
package com.jd.jm.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密类
 */
public class AesUtil {
    private static String secretKey = new String("<AES_SECRET_KEY>");

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] encryptPassword, byte[] content) throws Exception {
        // Padding always adds 1 to 16 bytes, so a 5-byte input gives 16 bytes of ciphertext and a
        // 16-byte input gives 32.
        Cipher enciphercipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        enciphercipher.init(Cipher.ENCRYPT_MODE, createKey(encryptPassword));
        return enciphercipher.doFinal(content);
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] encryptPassword, byte[] content) throws Exception {
        Cipher deciphercipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        deciphercipher.init(Cipher.DECRYPT_MODE, createKey(encryptPassword));
        return deciphercipher.doFinal(content);
    }

    public static final String decryptString(String private_key, String content) {
        if (content == null) {
            return null;
        }
        try {
            // The key string becomes bytes in the platform default charset. It must be 16, 24 or
            // 32 bytes long, or cipher init throws and the catch returns null.
            return new String(AesUtil.decrypt(private_key.getBytes(), ByteCodec.decodeBase64(content)), "utf-8");
        } catch (Exception e) {
            LogUtil.logInfoWithTag("Exception -->AesUtil ", "--AesUtils.decrypt()--" + e.getMessage());
            return null;
        }
    }

    public static final String encryptString(String public_key, String content) {
        try {
            byte[] content_byte = content.getBytes("utf-8");
            byte[] data = encrypt(public_key.getBytes(), content_byte);
            return new String(ByteCodec.encodeBase64(data));
        } catch (Exception e) {
            LogUtil.logInfoWithTag("Exception -->AesUtil ", "--AesUtils.encrypt(key, data)--" + e.getMessage());
            return null;
        }
    }

    public static SecretKeySpec createKey(byte[] password) throws Exception {
        SecretKeySpec key = new SecretKeySpec(password, "AES");
        return key;
    }
}

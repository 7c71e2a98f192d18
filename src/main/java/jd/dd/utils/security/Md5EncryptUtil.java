/*
 * Hashes the text's UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two hex digits,
 * giving 32 characters. Null input or any exception gives null.
 */
package jd.dd.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digest as lower-case hex.
 */
public class Md5EncryptUtil {
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes the byte unsigned, so -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

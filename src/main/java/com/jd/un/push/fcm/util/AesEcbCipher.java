/*
 * Encrypts preference values with AES in ECB mode and PKCS5 padding under a key read from a system
 * property on each call, writing the cipher bytes as upper-case hex; decryptFromHex reverses this.
 * Both methods return "" instead of throwing on failure.
 */
package com.jd.un.push.fcm.util;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;

/**
 * AES/ECB cipher for values kept in preferences, stored as upper-case hex. The key is the setting
 * "push.prefs.key" (16 characters).
 */
public class AesEcbCipher {

    private static SecretKeySpec key() {
        return new SecretKeySpec(System.getProperty("push.prefs.key", "jdpush-prefs-k01")
                .getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String encryptToHex(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                // Masking with 0xff keeps negative bytes positive, so byte -1 becomes 255 and is
                // written "FF".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * An empty or undecodable value gives "".
     */
    public static String decryptFromHex(String hex) {
        // Each byte is two hex digits, so a value of odd length cannot be decoded and returns ""
        // at once.
        if (TextUtils.isEmpty(hex) || hex.length() % 2 != 0) {
            return "";
        }
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                // Parses each pair, so "0A" becomes 10; a non-hex digit throws and the method
                // returns "".
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}

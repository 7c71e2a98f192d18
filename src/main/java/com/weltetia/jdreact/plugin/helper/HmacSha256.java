/*
 * Computes an HMAC-SHA256 of content under a key and returns it encoded by
 * CommonUtils.encodeBytes, or an empty string on null input or error.
 */
package com.weltetia.jdreact.plugin.helper;

import com.weltetia.jdreact.plugin.utils.CommonUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha256 {
    public static String hmacSha256(String content, String key) {
        if (null == content || null == key) {
            return "";
        }

        // Both strings are turned into bytes with the platform default charset.
        return hmacSha256(content.getBytes(), key.getBytes());
    }

    public static String hmacSha256(byte[] content, byte[] key) {
        if (null == content || null == key) {
            return "";
        }
        String encrypt = "";
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256"); // generate HmacSHA256 signature
            mac.init(spec);
            byte[] bytes = mac.doFinal(content);
            encrypt = CommonUtils.encodeBytes(bytes);
        } catch (Exception exception) {
            // Any failure is logged through DebugLog and leaves the empty-string result in place.
            DebugLog.error("HMACSHA256", exception);
        }
        return encrypt;
    }
}

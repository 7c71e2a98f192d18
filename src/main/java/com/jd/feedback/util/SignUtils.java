/*
 * Builds an HMAC-SHA256 signature over request parameter values with the app key and returns it as
 * lowercase hex.
 */
package com.jd.feedback.util;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    public static final String TAG = "d";

    public static String signParams(Map<String, String> params, String appkey) {
        // Sorts the keys with a TreeSet, then joins only the non-empty values with "&" in that
        // order, so the keys themselves are not signed. Example: {b="2", a="1", c=""} gives "1&2".
        TreeSet<String> keys = new TreeSet<String>();
        for (String key : params.keySet()) {
            keys.add(key);
        }

        StringBuffer sb = new StringBuffer();
        for (String key : keys) {
            String signType = params.get(key);
            if (TextUtils.isEmpty(signType)) {
                continue;
            }
            sb.append(signType);
            sb.append("&");
        }
        String temp = sb.toString();
        // Removes the trailing separator. With no non-empty values, temp stays "".
        if (temp.endsWith("&") && temp.length() > 1) {
            temp = temp.substring(0, temp.length() - 1);
        }
        String AppkeyBytes = appkey;
        byte[] signType = toBytes(temp);
        byte[] AppkeyBytesBin = new byte[0];
        AppkeyBytesBin = toBytes(AppkeyBytes);

        return hmacSha256(signType, AppkeyBytesBin);
    }

    /**
     * Masks each byte with 0xFF so negative bytes print as two hex digits, and pads single digits
     * with 0. For example, -1 gives "ff" and 10 gives "0a". Null input gives "".
     */
    public static String toHex(byte input[]) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; input != null && i < input.length; i++) {
            String s = Integer.toHexString(input[i] & 0xFF);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * Returns null when HmacSHA256 is unavailable or init rejects the key, and only prints those
     * errors.
     */
    private static String hmacSha256(byte[] signType, byte[] AppkeyBytes) {
        SecretKeySpec signingKey = new SecretKeySpec(AppkeyBytes, "HmacSHA256");
        Mac mac = null;
        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            return toHex(mac.doFinal(signType));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes with the platform default charset, so values outside ASCII sign the same on both
     * sides only if the server uses the same encoding.
     */
    public static byte[] toBytes(String str) {
        if (str == null) {
            return null;
        }
        return str.getBytes();
    }

}

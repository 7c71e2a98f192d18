/*
 * Computes MD5 digests as hex text: sign builds a signature over key-sorted parameters, and md5Hex
 * hashes one string.
 */
package com.jd.jm.util;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * MD5编码，采用全局算法MD5。
 */
public class Md5Util {

    /**
     * Used only as the tag for md5Hex's error log; both digests request "MD5" directly.
     */
    private static String algorithm = "Md5";

    /**
     * 字节数组转16进制字符串。
     *
     * @return 返回16进制字符串对应的大写，如全部字符小写，统一转换为大写。
     */
    private static String toHex(byte[] bytes) {

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Pads one-digit values so every byte takes two characters: 0x0F gives "f", padded to
            // "0f", and the final result is upper-cased to "0F".
            if (hex.length() == 1) {
                buffer.append("0");
                buffer.append(hex);
            } else {
                buffer.append(hex);
            }
        }
        return buffer.toString().toUpperCase();
    }

    /**
     * Copies the parameters into a TreeMap so they are read in ascending key order, then hashes
     * key + each name and value + key as UTF-8. For example, {b=2, a=1} with key K gives "Ka1b2K".
     * The returned map holds that string under parameter_key and the upper-case digest under
     * sign_key; a digest failure becomes a RuntimeException with a fixed message.
     */
    public static Map<String, String> sign(Map<String, String> sortedParams, String key) {
        Map<String, String> map = new HashMap<String, String>();
        StringBuilder parameter_key = new StringBuilder();
        Map<String, String> sortedCopy = new TreeMap<String, String>();
        sortedCopy.putAll(sortedParams);
        String sign_key;
        parameter_key.append(key);
        for (String k : sortedCopy.keySet()) {
            parameter_key.append(k);
            parameter_key.append(sortedCopy.get(k));
        }
        parameter_key.append(key);
        map.put("parameter_key", parameter_key.toString());
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(parameter_key.toString().getBytes("utf-8"));

            sign_key = toHex(digest);
        } catch (Exception e) {
            throw new RuntimeException("sign error !");
        }
        map.put("sign_key", sign_key);
        return map;
    }

    public final static String md5Hex(String content){
        String md5Hex = null;
        try{
            String s = content;
            char hexDigits[] = {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f' };
            // Uses the platform default charset and yields lower-case hex, unlike sign; on failure
            // the error is logged and null is returned.
            byte[] strTemp = s.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(strTemp);
            byte[] tmp = md.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // Shifting with >>> 4 and masking with & 0xf picks the high nibble even for
                // negative bytes: 0xAB gives 'a', then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            md5Hex = new String(str);
        }catch(Exception e){
            LogUtil.logInfoWithTag(algorithm,e.toString());
        }
        return md5Hex;

    }
}

package com.weltetia.jdreact.plugin.utils;

import java.util.UUID;

/**
 * Small helpers of the plugin library.
 */
public class CommonUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static String defaultUuid;

    /** Lower-case hex text of the bytes. */
    public static String encodeBytes(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /** A random uuid made once per process, used when the app gives none. */
    public static synchronized String getDefaultUuid() {
        if (defaultUuid == null) {
            defaultUuid = UUID.randomUUID().toString();
        }
        return defaultUuid;
    }
}

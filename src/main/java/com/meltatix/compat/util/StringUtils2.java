/*
 * Null-safe text checks: a whitespace-only blank test, and UTF-8 encoding that passes null
 * through.
 */
package com.meltatix.compat.util;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers.
 */
public class StringUtils2 {

    /**
     * True for null, empty or only whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        // Stops at the first non-whitespace character, so " a " is not blank but "" and " \t" are.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static byte[] getBytesUtf8(String text) {
        // Null in gives null out, not an empty array.
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}

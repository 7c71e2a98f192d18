package com.jd.lib.un.utils;

/**
 * Text helpers.
 */
public class TextUtil {

    /**
     * @return true for null, empty or whitespace-only text
     */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}

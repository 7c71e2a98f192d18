/*
 * Converts between strings and byte arrays in a named charset, passing null straight through and
 * turning the checked UnsupportedEncodingException into an unchecked IllegalStateException; the
 * UTF-8 variants only fix the charset name.
 */
package com.jd.jss.sdk.exceptions.common;

import java.io.UnsupportedEncodingException;

public class StringUtils2 {

    public static byte[] getBytesUtf8(final String string) {
        return getBytes(string, "UTF-8");
    }

    public static byte[] getBytes(final String string, final String charsetName) {
        if (string == null) {
            return null;
        }
        try {
            return string.getBytes(charsetName);
        } catch (final UnsupportedEncodingException e) {
            throw newUnsupportedEncodingException(charsetName, e);
        }
    }

    /**
     * The message is built from the charset name and the exception's text; the exception itself is
     * not attached as the cause.
     */
    private static IllegalStateException newUnsupportedEncodingException(final String charsetName, final UnsupportedEncodingException e) {
        return new IllegalStateException(charsetName + ": " + e);
    }

    public static String newString(final byte[] bytes, final String charsetName) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, charsetName);
        } catch (final UnsupportedEncodingException e) {
            throw newUnsupportedEncodingException(charsetName, e);
        }
    }

    /**
     * Every Java platform must support UTF-8, so this call does not reach the
     * IllegalStateException path.
     */
    public static String newStringUtf8(final byte[] bytes) {
        return newString(bytes, "UTF-8");
    }
    
}

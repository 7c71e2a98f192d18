package com.jd.jss.sdk.service.util;

import java.nio.charset.StandardCharsets;

/**
 * Checks of bucket and object names: the length is counted in UTF-8 bytes; a bucket name holds
 * lower-case letters, digits, dots and hyphens, and starts and ends with a letter or digit.
 */
public class NameValidator {

    private NameValidator() {
    }

    public static int lengthOf(String name) {
        return name.getBytes(StandardCharsets.UTF_8).length;
    }

    public static boolean isWithinLength(String name, int max) {
        return lengthOf(name) <= max;
    }

    public static boolean hasValidCharacters(String name) {
        return name.matches("[a-z0-9]([a-z0-9.-]*[a-z0-9])?");
    }
}

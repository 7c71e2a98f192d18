/*
 * Supplies a fixed device category, 99, which buildDeviceRegister logs and sends as
 * deviceCategory.
 */
package com.jd.un.push.fcm.util;

import java.util.regex.Pattern;

public class DigitPatterns {
    private static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");

    /**
     * 获取设备类别，固定返回99
     *
     * @return 设备类别
     */
    public static int getFallbackCode() {
        return 99;
    }
}

/*
 * Orders plugin version strings. Empty or null strings sort lowest. Strings whose first two
 * dot-separated parts are integers are compared as major then minor, and any later parts are
 * ignored. If either string does not fit that form, both are compared as floats, and a value that
 * cannot be parsed becomes 0.1.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.text.TextUtils;

/**
 * RN插件版本比较工具类
 * 提供插件版本号大小比较功能
 */
public class VersionComparator {

    /**
     * 将版本号字符串转换为浮点数
     * 支持主版本号和次版本号格式(如"1.0")
     *
     * @param vStr 版本号字符串
     * @return 转换后的浮点数版本号，默认为0.1
     */
    private static float parseVersionNumber(String vStr) {
        // 0.1 is returned whenever both parse attempts fail.
        float v = 0.1f;
        try {
            v = Float.parseFloat(vStr);
        } catch (Exception e) {
            // 如果直接解析失败，尝试按点分割解析
            try {
                String[] parts = vStr.split("\\.");
                StringBuilder builder = new StringBuilder();
                // The first two parts are rebuilt as "a.b" only when there are three or more
                // parts. For example, "1.2.3" becomes "1.2", which parses to 1.2f.
                if (parts.length > 2) {
                    for (int i = 0; i < 2; i++) {
                        builder.append(parts[i]);
                        if (i == 0) {
                            builder.append('.');
                        }
                    }
                    v = Float.parseFloat(builder.toString());
                }
            } catch (Exception e1) {
            }
        }
        return v;
    }

    /**
     * 比较两个版本号的大小
     *
     * @param v1 版本号1
     * @param v2 版本号2
     * @return 如果v1 > v2返回1，如果v1 < v2返回-1，如果相等返回0
     */
    public static int compareVersions(String v1, String v2) {
        if (TextUtils.isEmpty(v1) && TextUtils.isEmpty(v2)) {
            return 0;
        }

        if (TextUtils.isEmpty(v1)) {
            return -1;
        }

        if (TextUtils.isEmpty(v2)) {
            return 1;
        }

        int[] pOne = parseMajorMinor(v1);
        int[] pTwo = parseMajorMinor(v2);
        // Both strings must parse for the integer comparison. For example, "2.10" against "2.9"
        // compares 10 with 9 and returns 1.
        if (pOne != null && pTwo != null) {
            if (pOne[0] != pTwo[0]) {
                return Integer.compare(pOne[0], pTwo[0]);
            }
            return Integer.compare(pOne[1], pTwo[1]);
        }

        float nOne = parseVersionNumber(v1);
        float nTwo = parseVersionNumber(v2);

        if (nOne > nTwo) {
            return 1;
        }

        if (nOne < nTwo) {
            return -1;
        }

        return 0;
    }

    private static int[] parseMajorMinor(String vStr) {
        // A string without a dot gives minor 0, so "3" equals "3.0".
        String[] parts = vStr.split("\\.");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return new int[]{major, minor};
        } catch (Exception e) {
            return null;
        }
    }
}

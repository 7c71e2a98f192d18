// Stand-in for MPAndroidChart's Utils.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.text.DecimalFormat;

public final class Utils {

    /** The device's SDK level. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number with {@code digitCount} decimals, grouped by thousands when asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "###,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(number);
    }
}

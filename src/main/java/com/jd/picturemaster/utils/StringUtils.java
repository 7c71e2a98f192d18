/*
 * Helpers for blank-text checks and for width-to-height ratios as BigDecimal with two decimals,
 * read from the session's square and rectangle sizes in MasterConstant.
 */
package com.jd.picturemaster.utils;

import android.text.TextUtils;

import com.jd.picturemaster.base.MasterConstant;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text and ratio helpers; ratios are width / height rounded to 2 places.
 */
public class StringUtils {

    public static boolean isNotEmptyString(String s) {
        // Null, empty and whitespace-only text all count as empty.
        return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.trim());
    }

    public static BigDecimal divideToBigDecimal(int a, int b) {
        // Rounds half up to two places: 624/800 gives 0.78 and 800/800 gives 1.00; a zero b throws
        // ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP);
    }

    public static BigDecimal getSquareScale() {
        return divideToBigDecimal(MasterConstant.squareSize.getWidth(), MasterConstant.squareSize.getHeight());
    }

    public static BigDecimal getRectScale() {
        return divideToBigDecimal(MasterConstant.rectangleSize.getWidth(), MasterConstant.rectangleSize.getHeight());
    }
}

/*
 * Small string, time and JSON helpers: daily time-window checks on "HH:mm" strings, date
 * formatting, text width measuring and validity checks.
 */
package com.meltatix.utils;

import android.graphics.Paint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TimeUtils {
    public static boolean isNullOrEmpty(String str) {
        // Also treats the literal text "null" as empty.
        return null == str || 0 == str.length() || "null".equals(str);
    }


    /**
     * Measures with a default Paint, so the width uses the default typeface. textSize is in
     * pixels.
     */
    public static int measureTextWidth(String text, int textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return (int) paint.measureText(text);
    }

    /**
     * Compares times as hhmm integers with the end excluded. A missing bound, equal bounds or any
     * parse error counts as in range. For the window 22:00 to 06:00, start is 2200 and end becomes
     * 600 + 2400 = 3000. At 01:30, now becomes 130 + 2400 = 2530, which lies in range.
     */
    public static boolean isInTimeRange(String startTime, String endTime){
        try {
            if(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))
                return true;
            if(startTime.equals(endTime))
                return true;
            int intStartTime = parseHhmm(startTime);
            int intEndTime = parseHhmm(endTime);
            // a range ending before its start runs past midnight
            if(intEndTime < intStartTime)
                intEndTime += 2400;
            int intNow = parseHhmm(new SimpleDateFormat("HH:mm").format(new Date()));
            if(intNow < intStartTime)
                intNow += 2400;
            return intNow >= intStartTime && intNow < intEndTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * "9:05" gives 9 * 100 + 5 = 905. Without a colon the result is 0, and a non-numeric part
     * throws NumberFormatException to the caller.
     */
    private static int parseHhmm(String hhmm){
        if(!TextUtils.isEmpty(hhmm) && hhmm.contains(":")){
            String[] split = hhmm.split(":");
            if (split.length < 2) {
                return 0;
            }
            return Integer.parseInt(split[0]) * 100 + Integer.parseInt(split[1]);
        }
        return 0;
    }

    /**
     * Formats in the device's default time zone with Chinese year, month and day markers.
     */
    public static String formatFullDate(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatMonthDay(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        return simpleDateFormat.format(new Date(time));
    }

    public static String truncateDateTime(String datetime) {
        try {
            // Keeps the first 19 characters, the length of "yyyy-MM-dd HH:mm:ss", which drops
            // parts such as ".0". A null or shorter string gives null.
            return datetime.substring(0, 19);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only JSON objects pass. A valid array such as "[1]" or a bare value returns false.
     */
    public static boolean isValidJson(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}

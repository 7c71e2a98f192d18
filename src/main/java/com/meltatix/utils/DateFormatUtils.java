/*
 * Parses date strings with the shared formats, falling back to the epoch instead of returning
 * null.
 */
package com.meltatix.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Never returns null. A null format, an empty source or a parse failure gives new Date(0),
     * which is the start of 1970 UTC. A caller cannot tell a real epoch date from a failure.
     */
    public static Date parseDate(SimpleDateFormat format, String src){
        Date date = null;
        if(format != null && !TextUtils.isEmpty(src)) {
            try {
                date = format.parse(src);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(date == null)
            date = new Date(0);
        return date;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss", for example "2020-01-02 03:04:05".
     */
    public static Date parseDate(String src){
        return parseDate(DATE_TIME_FORMAT, src);
    }
}

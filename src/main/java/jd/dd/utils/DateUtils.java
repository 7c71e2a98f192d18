package jd.dd.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times: the protocol writes them as "yyyy-MM-dd HH:mm:ss" (or as milliseconds); the
 * chat shows them as a time today, a date this year, or a full date.
 */
public class DateUtils {
    public static final String FMT_FULL = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String fmt) {
        return new SimpleDateFormat(fmt, Locale.US).format(date);
    }

    /** The text in the pattern as a date, or null when it does not parse. */
    public static Date strToDate(String text, String fmt) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(fmt, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date) {
        return date == null ? "" : format(date, FMT_FULL);
    }

    public static String getFullDateTimeEN() {
        return format(new Date(), FMT_FULL);
    }

    public static String getFullDateTimeCN() {
        return format(new Date(), "yyyy年MM月dd日 HH:mm:ss");
    }

    /** A protocol time (full date text or milliseconds) in milliseconds; 0 when unreadable. */
    public static long convertDateTime2MsecAsLong(String datetime) {
        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }
        if (datetime.matches("\\d{10,}")) {
            return Long.parseLong(datetime);
        }
        Date date = strToDate(datetime, FMT_FULL);
        return date == null ? 0 : date.getTime();
    }

    /** Whether time a is the same as or later than time b. */
    public static boolean isDateLaterEqualThan(String a, String b) {
        return convertDateTime2MsecAsLong(a) >= convertDateTime2MsecAsLong(b);
    }

    /** "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". */
    public static String formatMsgTime(String datetime) {
        long ms = convertDateTime2MsecAsLong(datetime);
        if (ms == 0) {
            return datetime == null ? "" : datetime;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(then.getTime(), "yyyy-MM-dd HH:mm");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return format(then.getTime(), "MM-dd HH:mm");
        }
        return format(then.getTime(), "HH:mm");
    }

    public static String formatchTime(String datetime) {
        return formatMsgTime(datetime);
    }

    /** The same for a time in milliseconds. */
    public static String formatchTime(long millis) {
        return millis == 0 ? "" : formatMsgTime(date2String(new Date(millis)));
    }

    public static String formatchGlobalTime(long millis) {
        return millis == 0 ? "" : format(new Date(millis), "dd/MM/yyyy HH:mm");
    }

    public static String formatchGlobalTime(String datetime) {
        return formatchGlobalTime(convertDateTime2MsecAsLong(datetime));
    }

    /** Time of the last message of a chat in the chat list: like a message time, without seconds. */
    public static String formatLastMsgChatDateTime(String datetime) {
        return formatMsgTime(datetime);
    }

    public static String getTimeStr(Context context, String datetime) {
        return formatMsgTime(datetime);
    }
}

/*
 * Rate-limits a keyed event by packing today's count into the millisecond digits of a timestamp
 * kept in preferences. saveTodayCount writes the current time, truncated to the second, plus the
 * count. getTodayCount and getStoredTime read that value back and treat a stamp from an earlier
 * day as 0. shouldShow combines the time elapsed since that stamp with the count, and
 * incrementCount reads the count, adds one and writes it back.
 */
package com.jm.launchmodule.limiter;

import android.content.Context;

import com.meltatix.application.JmApp;
import com.meltatix.utils.PreferenceUtils;

import java.util.Calendar;

/**
 * 频控和频率计数管理
 */
public class FrequencyLimiter {

    /**
     * 毫秒差值
     *
     * @param timeMillis 时间戳(毫秒)
     */
    public static long timeDiffMillis(long timeMillis) {

        Calendar calendar = Calendar.getInstance();
        // Both sides drop their millisecond digits, so the count packed there does not change the
        // difference.
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timeMillis);
        otherCalendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() - otherCalendar.getTimeInMillis();
    }

    /**
     * 是否在同一天
     *
     * @param timeMillis 时间戳(毫秒)
     */
    public static boolean isSameDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int dayOfYear = c.get(Calendar.DAY_OF_YEAR);

        Calendar otherC = Calendar.getInstance();
        otherC.setTimeInMillis(timeMillis);

        int year2 = otherC.get(Calendar.YEAR);
        int dayOfYear2 = otherC.get(Calendar.DAY_OF_YEAR);

        // Compares year and day-of-year in the default time zone, so the day boundary is local
        // midnight.
        return year == year2 && dayOfYear == dayOfYear2;
    }

    /**
     * 提取毫秒部分
     *
     * @param data 毫秒(13位)
     * @return 毫秒值
     */
    public static int millisPart(long data) {
        // For a value written by saveTodayCount, a stamp ending in ...000 plus a count of 3 ends
        // in 003, which yields 3.
        return (int) (data % 1000);
    }

    /**
     * 今日曝光次数
     *
     * @param key 键
     * @return 次数
     */
    public static int getTodayCount(String key) {
        Context context = JmApp.getAppContext();
        long stored = PreferenceUtils.getLong(context, key, 0L);
        // A stamp from an earlier day resets the count to 0.
        long saved = (stored == 0 || isSameDay(stored)) ? stored : 0;
        return millisPart(saved);
    }

    /**
     * 保存今日曝光次数(次数存于当前时间戳的毫秒位)
     *
     * @param key   键
     * @param count 次数
     */
    public static void saveTodayCount(String key, int count) {
        Context context = JmApp.getAppContext();
        long now = System.currentTimeMillis();
        long nowSeconds = now - millisPart(now);
        PreferenceUtils.putLong(context, key, nowSeconds + count);
    }

    /**
     * 获取存储时间戳(同一天，没有返回0)
     *
     * @param key 键
     * @return 存储时间戳(毫秒)
     */
    public static long getStoredTime(String key) {
        Context context = JmApp.getAppContext();
        long stored = PreferenceUtils.getLong(context, key, 0L);
        // Returns 0 for a missing key or a past-day stamp; timeDiffMillis(0) is then the whole
        // time since the epoch, so the interval check in shouldShow passes.
        return (stored == 0 || isSameDay(stored)) ? stored : 0;
    }

    /**
     * 距上次记录不足间隔，或今日次数已达上限时返回 true
     *
     * @param key                键
     * @param showIntervalMillis 结束到下次开始间隔(毫秒)
     * @param showTimesPerDay    一天展示次数(间隔已足够时，才判断次数)
     * @return 间隔不足或次数已达上限
     */
    public static boolean shouldShow(String key, long showIntervalMillis, int showTimesPerDay) {
        long storedTime = getStoredTime(key);
        long timeDiff = timeDiffMillis(storedTime);
        // Returns true while the interval has not yet elapsed, before the count is even read.
        if (timeDiff < showIntervalMillis) {
            return true;
        }

        int count = getTodayCount(key);
        return count >= showTimesPerDay;
    }

    /**
     * 自加一
     *
     * @param key 键
     */
    public static int incrementCount(String key) {
        // Saving rewrites the stamp with the current time, so each increment also restarts the
        // interval that shouldShow measures.
        int new_count = getTodayCount(key) + 1;
        saveTodayCount(key, new_count);

        return new_count;
    }
}

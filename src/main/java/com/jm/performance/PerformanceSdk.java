package com.jm.performance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jd.jm.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Performance and usage recording: timings ({@link #trackTiming}), page views, clicks and caught
 * exceptions. Records are kept in memory and written to the log.
 */
public class PerformanceSdk {
    private static final String TAG = "PerformanceSdk";
    private static final PerformanceSdk INSTANCE = new PerformanceSdk();

    private PerformanceConfig config;
    private DeviceInfoProvider provider;
    private Application application;
    private final Map<String, Long> timings = new LinkedHashMap<>();
    private final List<String> records = Collections.synchronizedList(new ArrayList<String>());
    private boolean crashHandlerInstalled;
    private final long sessionStart = System.currentTimeMillis();

    public static PerformanceSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, DeviceInfoProvider provider) {
        this.application = application;
        this.provider = provider;
        this.config = new PerformanceConfig(provider);
    }

    public static PerformanceConfig getSdkConfig() {
        return INSTANCE.config;
    }

    /**
     * Records the caught exception.
     */
    public static void logException(Throwable e) {
        if (e == null) {
            return;
        }
        INSTANCE.record("exception " + e);
    }

    /**
     * Times a named span: the first call for a name starts it (the flag is ignored), the next call
     * ends it and records its duration with the flag as its success.
     */
    public static void trackTiming(Context context, String name, boolean success) {
        Long start;
        synchronized (INSTANCE.timings) {
            start = INSTANCE.timings.remove(name);
            if (start == null) {
                INSTANCE.timings.put(name, System.currentTimeMillis());
                return;
            }
        }
        INSTANCE.record("timing " + name + " " + (System.currentTimeMillis() - start) + "ms success=" + success);
    }

    /**
     * Drops every span not yet ended.
     */
    public static void clearTiming() {
        synchronized (INSTANCE.timings) {
            INSTANCE.timings.clear();
        }
    }

    public static void trackPageView(Context context, String pageName, String pageId) {
        INSTANCE.record("page " + pageName + " id=" + pageId);
    }

    public static void trackClick(Context context, String eventName, String source, Object dragger) {
        INSTANCE.record("click " + eventName + " source=" + source);
    }

    public static void onResume(Activity activity) {
        INSTANCE.record("resume " + pageOf(activity));
    }

    public static void onPause(Activity activity) {
        INSTANCE.record("pause " + pageOf(activity));
    }

    /**
     * Records the environment a login screen was opened in.
     */
    public static void onActivity(Activity activity, boolean testEnvironment) {
        INSTANCE.record("activity " + pageOf(activity) + " testEnv=" + testEnvironment);
    }

    /**
     * Installs a handler that records uncaught exceptions before passing them on.
     */
    public static synchronized void initCrashHandler(Context context, boolean mainProcess) {
        if (INSTANCE.crashHandlerInstalled) {
            return;
        }
        INSTANCE.crashHandlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            INSTANCE.record("crash " + e + (mainProcess ? "" : " (sub process)"));
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        });
    }

    /**
     * The session's description: device, user, version and session start.
     */
    public static String getSessionInfo(Context context) {
        DeviceInfoProvider p = INSTANCE.provider;
        if (p == null) {
            return "session=" + INSTANCE.sessionStart;
        }
        return "session=" + INSTANCE.sessionStart + ";device=" + p.getDeviceId() + ";pin=" + p.getPin()
                + ";version=" + p.getVersionName();
    }

    /**
     * The records so far, oldest first.
     */
    public static List<String> getRecords() {
        synchronized (INSTANCE.records) {
            return new ArrayList<>(INSTANCE.records);
        }
    }

    private static String pageOf(Activity activity) {
        if (activity instanceof PageInfo) {
            return ((PageInfo) activity).getPageID();
        }
        return activity == null ? "null" : activity.getClass().getSimpleName();
    }

    private void record(String text) {
        records.add(text);
        Logger.d(TAG, text);
    }
}

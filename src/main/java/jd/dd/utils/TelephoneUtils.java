/*
 * Static helpers locked on the class. The device id is cached in memory after its first read or
 * creation. Version facts are read fresh from the PackageManager on each call. One partial wake
 * lock is created lazily and shared by acquire and release.
 */
package jd.dd.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.PowerManager;

import java.util.UUID;

import jd.dd.DDApp;

/**
 * Device facts the IM protocol sends: a stable device id, the app version, and the wake lock held
 * while a login runs.
 */
public class TelephoneUtils {
    private static final String PREFS = "dd_device";
    private static String sDeviceId;
    private static PowerManager.WakeLock sWakeLock;

    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getDeviceID() {
        if (sDeviceId == null) {
            Context context = DDApp.getApplication();
            // Without an application context the id is random and kept only in memory, so it
            // changes on the next process start.
            if (context == null) {
                sDeviceId = UUID.randomUUID().toString();
            } else {
                SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                sDeviceId = sp.getString("device_id", null);
                if (sDeviceId == null) {
                    sDeviceId = UUID.randomUUID().toString();
                    // apply writes asynchronously, but the in-memory copy is already set, so later
                    // calls in this process get the same id.
                    sp.edit().putString("device_id", sDeviceId).apply();
                }
            }
        }
        return sDeviceId;
    }

    public static long getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 means the package info could not be read.
        return info == null ? 0L : info.versionCode;
    }

    public static String getVersionCodeName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized void acquireWakeLock(Context context) {
        if (sWakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dd:login");
        }
        // Acquiring only when not held keeps one acquire outstanding, so a single release frees
        // it. The 60 s timeout frees it if releaseWakeLock is never called.
        if (!sWakeLock.isHeld()) {
            sWakeLock.acquire(60 * 1000L);
        }
    }

    public static synchronized void releaseWakeLock() {
        if (sWakeLock != null && sWakeLock.isHeld()) {
            sWakeLock.release();
        }
    }
}

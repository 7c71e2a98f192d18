package com.meltatix.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.jd.jm.util.ByteCodec;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Facts about the device for reports (feedback, upgrade checks).
 */
public class DeviceUtils {

    /**
     * This installation's id.
     */
    public static String getUuid() {
        return AppUtils2.getDeviceId();
    }

    /**
     * "wifi", "mobile", "none" or the type's name.
     */
    public static String getNetworkType(Context context) {
        int type = NetUtil.getNetworkType(context);
        if (!NetUtil.isNetworkConnected(context)) {
            return "none";
        }
        if (type == android.net.ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (type == android.net.ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return String.valueOf(type);
    }

    /**
     * The screen diagonal in inches, one decimal.
     */
    public static String getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return String.format(Locale.US, "%.1f", Math.sqrt(w * w + h * h));
    }

    /**
     * "width*height" in pixels.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * True when a su binary is found on the usual paths.
     */
    public static boolean isRooted(Context context) {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file's bytes in Base64; null when it cannot be read.
     */
    public static String encodeImageFile(String path) {
        try {
            return new String(ByteCodec.encodeBase64(Files.readAllBytes(new File(path).toPath())));
        } catch (Exception e) {
            return null;
        }
    }
}

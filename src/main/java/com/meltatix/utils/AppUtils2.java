package com.meltatix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.jd.jm.util.Md5Util;
import com.meltatix.application.JmApp;
import com.meltatix.imagebrowse.listener.VisibilityListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, app version, server time and small text helpers shared by the requests.
 */
public class AppUtils2 {
    /**
     * Format of the request timestamps and of the server time the server reports.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String PREFS = "jm_app_utils";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SERVER_OFFSET = "server_time_offset";

    /**
     * The server's RSA public key, once the server handed one out (else the built-in one is used).
     */
    public static String rsaPublicKey;

    private static String deviceId;
    private static long serverOffset = Long.MIN_VALUE;

    private static SharedPreferences prefs() {
        return JmApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * This installation's id: made once and kept.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            String id = prefs().getString(KEY_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs().edit().putString(KEY_DEVICE_ID, id).apply();
            }
            deviceId = id;
        }
        return deviceId;
    }

    /**
     * 16 characters derived from the device id: the AES key of encrypted bodies and stored names.
     */
    public static String getShortDeviceId() {
        return getShortHash(getDeviceId());
    }

    /**
     * The first 16 hex characters of the text's MD5.
     */
    public static String getShortHash(String text) {
        return Md5Util.md5Hex(text).substring(0, 16);
    }

    public static void setRsaPublicKey(String publicKey) {
        rsaPublicKey = publicKey;
        PreferenceUtils.saveDataStr(JmApp.getAppContext(), "RSK_PUBLIC_KEY", publicKey);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo(JmApp.getAppContext());
        return info == null || info.versionName == null ? "1.0" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The distribution channel: the manifest meta-data "CHANNEL", else "official".
     */
    public static String getChannel(Context context) {
        try {
            android.content.pm.ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get("CHANNEL") != null) {
                return String.valueOf(ai.metaData.get("CHANNEL"));
            }
        } catch (Exception ignored) {
            // no channel given
        }
        return "official";
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Remembers the offset of the server's clock, given as its current time (TIME_FORMAT).
     */
    public static void saveServerTime(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return;
        }
        try {
            long server = new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(serverTime).getTime();
            serverOffset = server - System.currentTimeMillis();
            prefs().edit().putLong(KEY_SERVER_OFFSET, serverOffset).apply();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private static long offset() {
        if (serverOffset == Long.MIN_VALUE) {
            serverOffset = JmApp.getAppContext() == null ? 0 : prefs().getLong(KEY_SERVER_OFFSET, 0);
        }
        return serverOffset;
    }

    /**
     * The server's current time as this device knows it.
     */
    public static Date getServerDate() {
        return new Date(System.currentTimeMillis() + offset());
    }

    /**
     * The request timestamp: the server's current time in TIME_FORMAT.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(getServerDate());
    }

    /**
     * "yyyy-MM-dd HH:mm" of a TIME_FORMAT time; the text itself when it is not one.
     */
    public static String formatDateMinute(String time) {
        try {
            Date d = new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(d);
        } catch (ParseException e) {
            return time;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Hides the soft keyboard from the view, or from the activity's focused view.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static boolean isValidJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            JSON.parse(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUrl(String text) {
        return text != null && text.matches("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$");
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder; the listener's onShow tells it was
     * saved, onHide that it was not.
     */
    public static void saveImage(Activity activity, Bitmap bitmap, VisibilityListener listener) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        boolean saved = false;
        if (dir != null && bitmap != null && (dir.exists() || dir.mkdirs())) {
            File file = new File(dir, "jm_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            if (saved) {
                listener.onShow();
            } else {
                listener.onHide();
            }
        }
    }
}

/*
 * Static app helpers: process and foreground checks, permission-guarded image picking, audio
 * recording and camera capture, resource lookups through the application context, vibration, bar
 * heights, a client description string and language switching. The process name is found once and
 * cached in a static field. It comes first from ActivityManager by pid, then from the process
 * command line.
 */
package com.meltatix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.performance.PerformanceSdk;
import com.jm.sdk.R;
import com.meltatix.application.JmApp;
import com.meltatix.compat.CameraCreatedListener;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;
import com.meltatix.util.PhotoCapture;

import java.io.FileInputStream;
import java.util.List;

public class AppUtils {

    /**
     * Holds the first non-empty process name found. Empty results are not stored, so the lookup is
     * tried again on the next call.
     */
    private static String cachedProcessName;

    /**
     * Returns true only when a process of this package is at foreground importance and the top
     * activity of the first running task also belongs to this package. A name like "com.app:push"
     * is cut at the colon, so secondary processes of the app count. A NullPointerException from
     * getRunningAppProcesses is logged, and the method then returns false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        try {
            processInfos = am.getRunningAppProcesses();
        } catch (NullPointerException npe) {
            PerformanceSdk.logException(npe);
        }
        if (processInfos == null)
            return false;
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);

        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo == null) continue;
            String packageName = processInfo.processName;
            if (TextUtils.isEmpty(packageName))
                continue;
            if (packageName.contains(":"))
                packageName = packageName.split(":")[0];
            if (packageName.equals(context.getPackageName())
                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && rti != null && rti.size() > 0
                    && context.getPackageName().equals(rti.get(0).topActivity.getPackageName()))
                return true;
        }
        return false;
    }

    /**
     * Compares this process's name with the application's package name. A secondary process such
     * as "com.app:push" therefore gives false, and so does a name that cannot be found.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName.equals(JmApp.getApplication().getPackageName());
        }
        return false;
    }

    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(cachedProcessName)) {
            cachedProcessName = queryProcessName(context);
            if (TextUtils.isEmpty(cachedProcessName)) {
                cachedProcessName = readCmdline();
            }
        }
        return cachedProcessName;
    }

    /**
     * Matches the current pid against the running processes. It returns "" when the service is
     * missing, the list is empty or no entry matches.
     */
    private static String queryProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (ListUtil.isEmpty(appProcesses)) {
            return "";
        }
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
            if (info.pid == myPid) {
                return info.processName;
            }
        }
        return "";
    }

    /**
     * /proc/self/cmdline holds the process name ended by a NUL byte, so the bytes up to the first
     * NUL form the name. "com.app:push\0" gives "com.app:push". At most 64 bytes are read, so
     * longer names are cut. If there is no NUL, the whole read length is used. Any exception,
     * including a read that returns -1, gives "".
     */
    private static String readCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[64];
            int len = in.read(buffer);
            int index = indexOfByte(buffer, 0, len, (byte) 0);
            return new String(buffer, 0, index > 0 ? index : len);
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The scan covers the whole array from index 0 and does not look at start or end. It returns
     * the first match, or -1 when there is none.
     */
    private static int indexOfByte(byte[] array, int start, int end, byte match) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == match) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 打开相册获取图片
     */
    public static void openImagePicker(final Activity activity, final int REQUEST_CODE) {
        // Nothing happens when the permission is refused. On grant, a toast is shown instead of
        // the picker if external storage is not mounted.
        PermissionUtils.requestStoragePermission(activity, R.string.meltatix_permission_localpic_denied, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                if (activity == null)
                    return;

                if (!AppUtils2.isExternalStorageMounted()) {
                    ToastHelper.showToast(activity, "请插入SD卡");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // setAction replaces the ACTION_PICK given to the constructor, so a GET_CONTENT
                // picker for images is what starts. The result arrives in the activity's
                // onActivityResult with REQUEST_CODE.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.putExtra("return-data", true);
                activity.startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
            }
        });
    }

    /**
     * 打开录音
     */
    public static void requestRecordPermission(final Activity activity, final PermissionCallback callback) {
        // The permission request runs on the main looper. sendEmptyMessageAtTime takes an absolute
        // uptime in milliseconds, and 500 is already past on a running device, so the message is
        // handled on the looper's next turn.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PermissionUtils.requestRecordAudioPermission(activity, R.string.meltatix_permission_takerecord_denied, callback);
            }
        }.sendEmptyMessageAtTime(0, 500);
    }

    public static void openCamera(final Activity activity, final int REQUEST_CAMERA, CameraCreatedListener listener) {
        PermissionUtils.requestCameraPermission(activity,
                R.string.meltatix_permission_camera_denied, new PermissionCallback() {
                    @Override
                    public void onPermissionGet() {
                        if (AppUtils2.isExternalStorageMounted()) {
                            // The file provider authority is the package name plus
                            // ".fileprovider". For example, "com.app" gives
                            // "com.app.fileprovider".
                            String authority = TextUtils.concat(activity.getPackageName(), ".fileprovider").toString();
                            if (listener != null) {
                                listener.onCameraCreated(PhotoCapture.create(activity).setAuthority(authority).startCapture(REQUEST_CAMERA));
                            }
                        } else {
                            // When storage is not mounted, only a toast is shown and the listener
                            // is not called.
                            ToastHelper.showToast(activity, "请插入SD卡");
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On either kind of denial the listener receives null, so callers must
                        // handle a missing capture.
                        if (listener != null)
                            listener.onCameraCreated(null);
                    }

                    @Override
                    public void onPermissionDeniedAndNeverAsked() {
                        if (listener != null)
                            listener.onCameraCreated(null);
                    }
                });
    }

    /**
     * 获取string
     */
    public static String getString(@StringRes int resId) {
        // Resources come from the application context, so activity themes or locale changes that
        // were not applied to the application are not reflected.
        return JmApp.getApplication().getString(resId);
    }

    /**
     * 获取Color
     */
    @ColorInt
    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(JmApp.getApplication(), resId);
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(JmApp.getApplication(), resId);
    }

    /**
     * 判断Activity是否存在
     */
    public static boolean isActivityAlive(Activity activity) {
        // A null, finishing or destroyed activity all count as not alive, so the result can gate
        // UI work after callbacks.
        return activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    /**
     * 手机振动
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Android P and later vibrate once for 300 ms at default strength, tagged as an alarm
            // sound. Older versions use a pattern that waits 200 ms, then vibrates 400 ms, and the
            // -1 means no repeat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE), audioAttributes);
            } else {
                long[] pattern = {200, 400};
                vibrator.vibrate(pattern, -1);
            }
        }

    }

    public static boolean isAppForeground(Context context) {
        return isAppInForeground(context);
    }

    public static String getVersionName() {
        return AppUtils2.getVersionName();
    }

    public static int getVersionCode(Context context) {
        return AppUtils2.getVersionCode(context);
    }

    /**
     * The back arrow of the navigation bar.
     */
    public static int getBackIconRes() {
        return R.drawable.jm_ic_back_indicator;
    }

    /**
     * Height of the system status bar, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // The height is looked up by the framework resource name. A missing resource gives id 0
        // and so a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the navigation (title) bar: the theme's action bar size.
     */
    public static int getTopBarHeight(Context context) {
        android.util.TypedValue tv = new android.util.TypedValue();
        // The action bar size is stored as a complex dimension and is converted to pixels with the
        // current display metrics. It returns 0 if the theme does not define it.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return android.util.TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static String getHelpCenterUrl() {
        return UrlConfig.getHelpCenterUrl();
    }

    /**
     * The client description sent as user agent: app version, system, device and language.
     */
    public static String getClientInfo() {
        // Builds a string in the form "jmclient/<version> (Android <release>; <model>)
        // lang/<language>_<country>", such as "lang/zh_CN" for a Chinese, China locale.
        java.util.Locale locale = com.meltatix.language.LanguageManager.getInstance().getUserLocale();
        return "jmclient/" + AppUtils2.getVersionName() + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ") lang/" + locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Applies the user's language to the resources of the context and of the application.
     */
    public static void updateLanguageConfig(com.meltatix.language.LanguageService service, Context context, String language) {
        // The locale comes from the service and the language argument is not read. The JVM default
        // locale is changed as well, which affects later formatting across the process.
        java.util.Locale locale = service.getUserLanguageLocale();
        java.util.Locale.setDefault(locale);
        Context[] targets = {context, JmApp.getAppContext()};
        for (Context target : targets) {
            if (target == null) {
                continue;
            }
            // Copying the configuration before setLocale keeps the resources' own Configuration
            // object from being changed in place. Null contexts in the pair are skipped.
            android.content.res.Configuration config = new android.content.res.Configuration(target.getResources().getConfiguration());
            config.setLocale(locale);
            target.getResources().updateConfiguration(config, target.getResources().getDisplayMetrics());
        }
    }
}

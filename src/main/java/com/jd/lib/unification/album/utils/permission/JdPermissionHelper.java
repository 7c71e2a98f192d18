/*
 * Checks Android runtime permissions. When an Activity is supplied, it also requests the missing
 * ones through custom two-button dialogs, the system permission prompt, or a jump to the app's
 * system settings page. A caller passes a Bundle of options, which the check methods attach to a
 * PermissionResultCallBack. The request is then posted to the main thread, where the route is
 * chosen from the API level, a per-permission-set SharedPreferences record and the rationale
 * state; a system request registers the callback under a fresh request code. The hosting Activity
 * must forward onRequestPermissionsResult here: it notifies watchers, fires and drops the matching
 * callback, and on Android 10+ counts denials to offer the settings page. install must run before
 * initData, and initData before any request, because initData builds the handler, maps and counter
 * that the shared static state lives in.
 */
package com.jd.lib.unification.album.utils.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jd.lib.unification.album.utils.AlbumHelper;
import com.jd.unalbumwidget.R;
import com.weltetia.common.ui.CommonDialog;
import com.weltetia.common.ui.DialogFactory2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class JdPermissionHelper {
    /**
     * Passed as checkActivity: true means an Activity is required and any missing permission is
     * requested through it.
     */
    private static final boolean CHECK_ACTIVITY = true;
    /**
     * Passed as checkActivity for check-only calls: the grant state is returned and nothing is
     * requested or shown.
     */
    private static final boolean CHECK_PERMISSION = false;

    public static final String PARAM_MODULE_NAME = "moduleName";
    public static final String PARAM_CLASS_NAME = "className";
    public static final String PARAM_METHOD_NAME = "methodName";
    /**
     * Boolean key, default false. Below Android 10, once a permission set was already asked and
     * the system gives no rationale, true makes the callback get onIgnored instead of the settings
     * dialog.
     */
    public static final String PARAM_REJECT_NOT_ASK = "rejectNotAsk";
    /**
     * Custom dialog message; when non-empty it replaces the default text built from the permission
     * titles.
     */
    public static final String PARAM_REQUEST_TIP_MESSAGE = "permissionSDKRequestTipMessage";
    /**
     * 是否直接展示自定义的提示弹框，否：先走系统请求，被拒绝再弹框
     */
    public static final String PARAM_SHOW_MSG_DIALOG = "permissionSDKShowJDDialog";
    /**
     * 是否展示打开设置弹框
     */
    public static final String PARAM_SHOW_OPEN_SETTING_DIALOG = "permissionSDKOpenSettingDialog";

    /**
     * Custom cancel-button text; an empty or absent value keeps the default resource string.
     */
    public static final String PARAM_REQUEST_TIP_CANCEL = "permissionSDKRequestTipCancel";
    /**
     * Custom confirm-button text; an empty or absent value keeps the default grant or open text
     * chosen by each dialog.
     */
    public static final String PARAM_REQUEST_TIP_CONFIRM = "permissionSDKRequestTipConfirm";

    /**
     * Non-platform permission name; initData gives it a title, while
     * requestGetInstalledAppsPermission and hasGrantedGetInstalledApps do not check it.
     */
    public static final String PERMISSION_GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
    /**
     * Prefix of the SharedPreferences keys. The full key is this prefix plus the permissions
     * joined with "&". The bare key holds the first-request flag, and the key plus "_RejectTimes"
     * holds the denial count.
     */
    private static final String PERMISSION_FIRST = "PERMISSION_FIRST";

    /**
     * Also used as the SharedPreferences file name, so the flag and count keys live in a file of
     * this name.
     */
    private static final String TAG = "PermissionHelper";
    /**
     * Main-looper handler created in initData; requestPermission posts every request through it.
     */
    private static Handler handler;

    /**
     * Request code to callback. An entry is added only when a system request is made and is
     * removed once that code's result arrives.
     */
    private static SparseArray<PermissionResultCallBack> callBacks;
    /**
     * Source of request codes; see getRequestCode for its 1 to 255 cycle on Android 6.0+.
     */
    private static AtomicInteger requestCodeAtomic;
    /**
     * Permission name to user-facing title, used to build the default dialog messages.
     */
    private static HashMap<String, String> permissionTitles;
    /**
     * Context stored by install and used for strings, preferences, permission checks and starting
     * the settings page.
     */
    private static Context application;

    //dialog展示状态
    private static ConcurrentHashMap<String, Boolean> dialogsShowingStatus;
    //注册监听的权限集合
    private static List<CarePermissionResultCallBack> carePermissionResultCallBacks;

    /**
     * Must be called before initData, which reads every title string through this context.
     */
    public static void install(Context application) {
        JdPermissionHelper.application = application;
    }

    /**
     * 外部不持久监听的移除
     * @param carePermissionResultCallBack
     */
    public static void removeCarePermissionResultCallBack(CarePermissionResultCallBack carePermissionResultCallBack) {
        // The watcher list is created lazily by addCarePermissionResultCallBack, so it can still
        // be null here.
        if (carePermissionResultCallBacks == null) {
            return;
        }
        // Removes only the first equal entry; add refuses duplicates, so one removal clears the
        // watcher.
        if (carePermissionResultCallBacks.contains(carePermissionResultCallBack)) {
            carePermissionResultCallBacks.remove(carePermissionResultCallBack);
        }
    }

    /**
     * The list is copy-on-write, so a watcher can remove itself while onRequestPermissionsResult
     * is looping over the list; the loop keeps iterating its own snapshot.
     */
    public static void addCarePermissionResultCallBack(CarePermissionResultCallBack carePermissionResultCallBack) {
        //简单判断，目前如果listener == null不做注册
        if (carePermissionResultCallBack == null) {
            return;
        }
        if (carePermissionResultCallBacks == null) {
            carePermissionResultCallBacks = new CopyOnWriteArrayList<>();
        }
        //已经注册了，不再注册
        if (carePermissionResultCallBacks.contains(carePermissionResultCallBack)) {
            return;
        }
        // Watchers are kept in registration order and are notified in that order.
        carePermissionResultCallBacks.add(carePermissionResultCallBack);
    }

    /**
     * Below Android 6.0 nothing is created, so the handler, maps and counter stay null. The public
     * check methods return true there before they could need them.
     */
    public static void initData() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低于6.0版本，不处理
            return;
        }
        //主线程handler，方便后续在子线程post runnable运行在主线程
        handler = new Handler(Looper.getMainLooper());
        // The initial capacity is only a hint, and the map grows for the roughly twenty entries
        // below. Several permissions share one title, which generatePermissionMsgs later
        // de-duplicates.
        permissionTitles = new HashMap<>(6);
        permissionTitles.put(Manifest.permission.ACCESS_COARSE_LOCATION,
                application.getString(R.string.permission_location));
        permissionTitles.put(Manifest.permission.ACCESS_FINE_LOCATION,
                application.getString(R.string.permission_location));
        // Every call-log, voicemail, SIP, outgoing-call and phone-state permission maps to this
        // single phone-state title.
        String phoneStateStr = application.getString(R.string.permission_phone_state);
        permissionTitles.put(Manifest.permission.READ_CALL_LOG, phoneStateStr);
        permissionTitles.put(Manifest.permission.WRITE_CALL_LOG, phoneStateStr);
        permissionTitles.put(Manifest.permission.ADD_VOICEMAIL, phoneStateStr);
        permissionTitles.put(Manifest.permission.USE_SIP, phoneStateStr);
        permissionTitles.put(Manifest.permission.PROCESS_OUTGOING_CALLS, phoneStateStr);
        permissionTitles.put(Manifest.permission.READ_PHONE_STATE, phoneStateStr);
        permissionTitles.put(Manifest.permission.RECORD_AUDIO,
                application.getString(R.string.permission_record_audio));
        permissionTitles.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                application.getString(R.string.permission_storage));
        permissionTitles.put(Manifest.permission.READ_EXTERNAL_STORAGE,
                application.getString(R.string.permission_storage));
        permissionTitles.put(Manifest.permission.CAMERA,
                application.getString(R.string.permission_camera));
        permissionTitles.put(Manifest.permission.READ_CONTACTS,
                application.getString(R.string.permission_contacts));
        permissionTitles.put(Manifest.permission.WRITE_CONTACTS,
                application.getString(R.string.permission_contacts));
        permissionTitles.put(Manifest.permission.GET_ACCOUNTS,
                application.getString(R.string.permission_contacts));
        permissionTitles.put(Manifest.permission.SEND_SMS,
                application.getString(R.string.permission_sms));
        permissionTitles.put(Manifest.permission.RECEIVE_SMS,
                application.getString(R.string.permission_sms));
        permissionTitles.put(Manifest.permission.READ_SMS,
                application.getString(R.string.permission_sms));
        permissionTitles.put(Manifest.permission.RECEIVE_MMS,
                application.getString(R.string.permission_sms));
        permissionTitles.put(Manifest.permission.RECEIVE_WAP_PUSH,
                application.getString(R.string.permission_sms));
        // Gives the custom installed-apps permission a title, so a dialog naming it is not left
        // with an empty label.
        permissionTitles.put(PERMISSION_GET_INSTALLED_APPS,
                application.getString(R.string.permission_get_install_apps));

        // callBacks starts empty and the counter starts at 0, so the first code handed out is 1.
        callBacks = new SparseArray<>();
        requestCodeAtomic = new AtomicInteger();

        // Per-key flag that is true while one of this helper's dialogs for that permission set is
        // on screen; it blocks a second dialog for the same key.
        dialogsShowingStatus = new ConcurrentHashMap<>();
        //添加一些监听的权限
        addCarePermissionResultCallBack(new PhoneResultCallBack());
    }

    /**
     * Empty lifecycle hook; calling it has no effect.
     */
    public static void onActivityCreate() {
    }


    /**
     * Returns early below Android 6.0 and does nothing otherwise; no per-activity state is
     * cleared.
     */
    public static void onActivityDestroy() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低于6.0版本，不处理
            return;
        }
    }

    /**
     * Returns an empty string for unknown permissions or before initData; generatePermissionMsgs
     * skips empty titles.
     */
    private static String getPermissionTitle(String permission) {
        String msg = "";
        if (permissionTitles != null && permissionTitles.containsKey(permission)) {
            msg = permissionTitles.get(permission);
        }
        return msg;
    }

    /**
     * 授权与否
     *
     * @param grantResults
     * @return true:所有权限都授权，false:有一个未授权
     */
    private static boolean isAllGranted(int[] grantResults) {
        // A null or empty array counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // A single PERMISSION_DENIED entry makes the whole result false, e.g. {GRANTED, DENIED}
        // gives false and {GRANTED, GRANTED} gives true.
        for (int grantResult : grantResults) {
            if (PackageManager.PERMISSION_DENIED == grantResult) {
                return false;
            }
        }
        return true;
    }

    /**
     * 自定义弹框中展示的权限msg文案
     *
     */
    private static String generatePermissionMsgs(List<String> permissions) {
        // Joins the distinct titles with "、". Example: [READ_EXTERNAL_STORAGE,
        // WRITE_EXTERNAL_STORAGE, CAMERA] appends the storage title and a separator at i=0. At i=1
        // the same title is already present and is skipped. At i=2 the camera title is appended
        // with no separator because it is the last element, giving "storage、camera".
        StringBuilder s = new StringBuilder();
        String msg;
        if (permissions == null) {
            return "";
        }
        final int size = permissions.size();
        for (int i = 0; i < size; i++) {
            msg = getPermissionTitle(permissions.get(i));
            if (!TextUtils.isEmpty(msg)) {
                // The test is a substring search on the text built so far, so a title contained in
                // an earlier one is also skipped.
                if (!s.toString().contains(msg)) {
                    s.append(msg);
                    // The separator depends only on the position, not on whether a later element
                    // adds text. A skipped last element therefore leaves a trailing "、", which the
                    // step after the loop deletes.
                    if (size - 1 > i) {
                        s.append("、");
                    }
                }
            }
        }
        if (s.toString().endsWith("、")) {
            s.deleteCharAt(s.length() - 1);
        }
        return s.toString();
    }

    /**
     * Builds the preferences key part by joining the names with "&" in list order. [CAMERA] gives
     * "android.permission.CAMERA", and two names give "a&b". A different order or subset makes a
     * different key with its own counters.
     */
    private static String unionPermissions(List<String> list) {
        StringBuilder s = new StringBuilder();
        String msg;
        if (list == null) {
            return "";
        }
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            msg = list.get(i);
            if (!TextUtils.isEmpty(msg)) {
                s.append(msg);
                if (size - 1 > i) {
                    s.append("&");
                }
            }
        }
        return s.toString();
    }

    /**
     * Must be called from the Activity's result callback. It runs in three steps: watchers, then
     * the request's own callback, then on Android 10+ the denial count and the settings dialog.
     */
    public static void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //低于6.0版本，不处理
            return;
        }
        //方便，使用List包装
        List<String> listPermissions = new ArrayList<>();
        // A null permissions array leaves the list empty. No watcher then accepts it, and the
        // preferences key is the bare prefix.
        if (permissions != null) {
            for (String permission : permissions) {
                listPermissions.add(permission);
            }
        }
        // The grant flag comes only from grantResults. An empty array, as returned for an
        // interrupted request, counts as not granted.
        final boolean granted = isAllGranted(grantResults);
        //对监听的权限做回调
        try {
            //监听权限
            if (carePermissionResultCallBacks != null && carePermissionResultCallBacks.size() > 0) {
                // Watchers decide from the current permission state through isGranted, not from
                // grantResults. The surrounding catch swallows any watcher exception, so the
                // request callback below still runs.
                for (CarePermissionResultCallBack carePermissionResultCallBack : carePermissionResultCallBacks) {
                    if (carePermissionResultCallBack == null) {
                        continue;
                    }
                    //不接受自己范围内的监听结果
                    if (!carePermissionResultCallBack.isAccept(listPermissions)) {
                        continue;
                    }
                    //接受自己范围内的监听结果
                    if (carePermissionResultCallBack.isGranted(activity)) {
                        carePermissionResultCallBack.onGranted();
                    } else {
                        carePermissionResultCallBack.onDenied();
                    }
                }
            }
        } catch (Throwable e) {
        }

        //handleFunctionPermissionDialog注册
        PermissionResultCallBack callBack = null;
        // callBacks is null until initData runs; then no callback can be found.
        if (callBacks != null) {
            callBack = callBacks.get(requestCode);
        }
        // Without a callback registered under this code, for example when the code came from
        // elsewhere or the callback was null, no onGranted or onDenied fires.
        if (null != callBack) {
            if (granted) {
                callBack.onGranted();
            } else {
                callBack.onDenied();
            }
        }
        // Removing the entry makes each callback fire once. Codes cycle back to 1, so a stale
        // entry would otherwise be picked up by a later result.
        if (callBacks != null) {
            callBacks.remove(requestCode);
        }

        //Android 10及以上：记录拒绝次数，拒绝达到3次后弹框引导去设置页打开权限
        // An interrupted request (empty result array) is not counted as a denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (grantResults == null || grantResults.length > 0)) {
            // Same key format as handleFunctionPermissionDialog. The system returns the array that
            // was requested, which was the denied list, so both places read and write the same
            // counter.
            String key = PERMISSION_FIRST + unionPermissions(listPermissions);
            // Same private preferences file that the request flow reads the first-request flag and
            // count from.
            SharedPreferences sharedPreferences = application.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            int rejectTimes = sharedPreferences.getInt(key + "_RejectTimes", 0);
            //授权成功清除拒绝次数，授权失败则累加
            if (granted) {
                if (rejectTimes > 0) {
                    // commit writes synchronously, so the next request in
                    // handleFunctionPermissionDialog already sees the reset count.
                    sharedPreferences.edit().putInt(key + "_RejectTimes", 0).commit();
                }
            } else {
                rejectTimes += 1;
                // Each denied result adds one, e.g. 0, 1, 2 over three denials. At 2 the request
                // flow stops showing its own tip dialog and asks the system directly.
                sharedPreferences.edit().putInt(key + "_RejectTimes", rejectTimes).commit();
            }
            boolean shouldShowDeniedDialog;//Android 10被拒绝后是否弹“开启权限”提示框
            // With no registered callback or no options bundle the settings dialog is allowed by
            // default; only PARAM_SHOW_OPEN_SETTING_DIALOG set to false suppresses it.
            if (callBack != null) {
                if (callBack.params == null) {
                    shouldShowDeniedDialog = true;
                } else {
                    shouldShowDeniedDialog = callBack.params.getBoolean(PARAM_SHOW_OPEN_SETTING_DIALOG, true);
                }
            } else {
                shouldShowDeniedDialog = true;
            }
            // Example: the third denial for the same key makes rejectTimes 3 and, with the flag
            // allowed, shows the settings dialog. A grant resets the count to 0.
            if (rejectTimes >= 3 && !granted && shouldShowDeniedDialog) {
                Boolean isShowing = dialogsShowingStatus.get(key);
                // If a dialog for this key is already showing, nothing more is done for this
                // result.
                if (isShowing != null && isShowing) {
                    return;
                }
                //使用自定义文案
                String message = null;
                String cancelText = null;
                String acceptText = null;
                // Custom texts come only from the registered callback's bundle; without one the
                // default strings are used.
                if (callBack != null && callBack.params != null) {
                    message = callBack.params.getString(PARAM_REQUEST_TIP_MESSAGE);
                    cancelText = callBack.params.getString(PARAM_REQUEST_TIP_CANCEL);
                    acceptText = callBack.params.getString(PARAM_REQUEST_TIP_CONFIRM);
                }
                //先处理默认文案
                String permissionStr = generatePermissionMsgs(listPermissions);
                // Default settings message, filled with the de-duplicated titles of the returned
                // permissions.
                String defaultMsg = application.getString(R.string.permission_dialog_msg_function_necessary_setting,
                        permissionStr);
                if (!TextUtils.isEmpty(message)) {
                    defaultMsg = message;
                }
                String defaultCancelText = application.getString(R.string.permission_dialog_btn_cancel);
                if (!TextUtils.isEmpty(cancelText)) {
                    defaultCancelText = cancelText;
                }
                String defaultAcceptText = application.getString(R.string.permission_dialog_btn_open);
                if (!TextUtils.isEmpty(acceptText)) {
                    defaultAcceptText = acceptText;
                }
                final PermissionResultCallBack finalCallBack = callBack;
                final CommonDialog dialog = DialogFactory2.getInstance().createDoubleButtonDialog(activity,
                        defaultMsg, defaultCancelText, defaultAcceptText);
                // messageView can be null on the created dialog, hence the guard before setting
                // left alignment.
                if (dialog.messageView != null) {
                    dialog.messageView.setGravity(Gravity.LEFT);
                }
                // Back press and outside touches cannot close it, so only the two buttons close it
                // and clear the showing flag.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // The positive listener is the one that declines: it reports onCanceled. The
                // negative listener opens the settings page.
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is cleared before dismissing so a later request for the same
                        // key can show a dialog again.
                        dialogsShowingStatus.remove(key);
                        dialog.dismiss();
                        if (finalCallBack != null) {
                            finalCallBack.onCanceled();
                        }
                    }
                });
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogsShowingStatus.remove(key);
                        dialog.dismiss();
                        // Opens the app settings page and then reports onOpenSetting, if a
                        // callback exists.
                        goToAppSetting(finalCallBack);
                    }
                });
                // The flag is set before show, so another result for this key that arrives while
                // the dialog is up returns early.
                dialogsShowingStatus.put(key, true);
                dialog.show();
            }
        }
    }

    /**
     * A null callback is not stored, so the matching result fires no callback. A code already in
     * use is overwritten.
     */
    private static void registCallBack(int requestCode, PermissionResultCallBack callBack) {
        if (callBack != null && callBacks != null) {
            callBacks.put(requestCode, callBack);
        }
    }

    /**
     * Android 10情况调整：两次弹框拒绝授权后，弹框提示打开授权的弹框，大于2次授权则直接弹弹框，走不到系统询问
     */
    private static void handleFunctionPermissionDialog(final Activity activity, String permissionStr,
                                                       List<String> permissions, final PermissionResultCallBack callBack,
                                                       boolean rejectNotAsk, String message, String cancelText, String acceptText) {
        // On Android 10+: while fewer than 2 denials are recorded and the tip dialog is allowed,
        // it shows a custom dialog whose confirm path makes the system request. Otherwise it
        // requests directly and the result handler counts denials. Below Android 10: a first
        // request or a pending rationale goes through the dialog or a direct request; an
        // already-asked set gets the settings dialog or onIgnored. Any Throwable is swallowed with
        // no callback fired.
        try {
            if (callBack != null) {
                // Copies the flag onto the callback; the branch choice below reads the parameter
                // itself.
                callBack.rejectNotAsk = rejectNotAsk;
            }
            // Both flags default to true when there is no callback or no bundle.
            boolean shouldShowPermissionDialog = true;//Android 10是否弹要不要打开权限的提示框
            boolean shouldShowDeniedDialog = true;//Android 10是否弹“开启权限”提示框
            if (callBack != null && callBack.params != null) {
                shouldShowPermissionDialog = callBack.params.getBoolean(PARAM_SHOW_MSG_DIALOG, true);
                shouldShowDeniedDialog = callBack.params.getBoolean(PARAM_SHOW_OPEN_SETTING_DIALOG, true);
            }
            // Key built from the denied permissions only, so e.g. camera alone and camera with
            // storage are tracked separately.
            String key = PERMISSION_FIRST + unionPermissions(permissions);
            final SharedPreferences sharedPreferences = application.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            // Defaults to true until a system request for this key has been sent; each request
            // path below then stores false.
            boolean firstRequest = sharedPreferences.getBoolean(key, true);
            // True if the system would show a rationale for at least one of the permissions.
            boolean shouldShowRationale = shouldShowRationale(activity, permissions);
            final String[] permissionArray = permissions.toArray(new String[permissions.size()]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Example: a count of 0 or 1 shows the tip dialog first. A count of 2 or more goes
                // straight to the system request, which after repeated denials may answer at once.
                int times = sharedPreferences.getInt(key + "_RejectTimes", 0);
                //外部可以控制默认是否要显示提示弹框
                if (shouldShowPermissionDialog && times < 2) {
                    // A dialog for this key is already up, so the caller gets onIgnored and no
                    // second dialog is stacked.
                    Boolean isTipShowing = dialogsShowingStatus.get(key);
                    if (isTipShowing != null && isTipShowing) {
                        if (callBack != null) {
                            callBack.onIgnored();
                        }
                        return;
                    }
                    String defaultMsg = application.getString(R.string.permission_dialog_msg_function_necessary_grant,
                            permissionStr);
                    if (!TextUtils.isEmpty(message)) {
                        defaultMsg = message;
                    }
                    String defaultCancelText = application.getString(R.string.permission_dialog_btn_cancel);
                    if (!TextUtils.isEmpty(cancelText)) {
                        defaultCancelText = cancelText;
                    }
                    String defaultAcceptText = application.getString(R.string.permission_dialog_btn_grant);
                    if (!TextUtils.isEmpty(acceptText)) {
                        defaultAcceptText = acceptText;
                    }
                    final CommonDialog dialog = DialogFactory2.getInstance().createDoubleButtonDialog(activity,
                            defaultMsg, defaultCancelText, defaultAcceptText);
                    if (dialog.messageView != null) {
                        dialog.messageView.setGravity(Gravity.LEFT);
                    }
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // Positive listener declines: flag cleared, dialog closed, onCanceled
                    // reported, and no system request made.
                    dialog.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogsShowingStatus.remove(key);
                            dialog.dismiss();
                            if (callBack != null) {
                                callBack.onCanceled();
                            }
                        }
                    });
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogsShowingStatus.remove(key);
                            dialog.dismiss();
                            // The callback is registered under the new code before the request, so
                            // the result handler can find it.
                            int requestCode = getRequestCode();
                            registCallBack(requestCode, callBack);
                            ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
                            // apply writes asynchronously; it marks this permission set as already
                            // asked for the below-Android-10 branch.
                            sharedPreferences.edit().putBoolean(key, false).apply();
                        }
                    });
                    dialog.show();
                    // Marked after show; the listeners clear it again when either button is
                    // pressed.
                    dialogsShowingStatus.put(key, true);
                } else {
                    // The direct path still respects a showing dialog for the same key and reports
                    // onIgnored instead of requesting.
                    Boolean isShowing = dialogsShowingStatus.get(key);
                    if (isShowing != null && isShowing) {
                        if (callBack != null) {
                            callBack.onIgnored();
                        }
                        return;
                    }
                    // Direct system request with no custom dialog; the result comes back through
                    // onRequestPermissionsResult.
                    int requestCode = getRequestCode();
                    registCallBack(requestCode, callBack);
                    ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
                    sharedPreferences.edit().putBoolean(key, false).apply();
                }
            } else {
                //首次申请或需要展示申请理由时，走申请流程
                if (firstRequest || shouldShowRationale) {
                    // Reached on the first request for this key or when a rationale is due; a
                    // showing dialog for the key again yields onIgnored.
                    Boolean isShowing = dialogsShowingStatus.get(key);
                    if (isShowing != null && isShowing) {
                        if (callBack != null) {
                            callBack.onIgnored();
                        }
                        return;
                    }
                    // Defaults to true, and the camera path always sets it to true, so camera
                    // requests show the custom dialog first.
                    if (shouldShowPermissionDialog) {
                        //展示自己的弹框
                        //使用默认文案
                        String defaultMsg = application.getString(R.string.permission_dialog_msg_function_necessary_grant,
                                permissionStr);
                        if (!TextUtils.isEmpty(message)) {
                            defaultMsg = message;
                        }
                        String defaultCancelText = application.getString(R.string.permission_dialog_btn_cancel);
                        if (!TextUtils.isEmpty(cancelText)) {
                            defaultCancelText = cancelText;
                        }
                        String defaultAcceptText = application.getString(R.string.permission_dialog_btn_grant);
                        if (!TextUtils.isEmpty(acceptText)) {
                            defaultAcceptText = acceptText;
                        }
                        final CommonDialog dialog = DialogFactory2.getInstance().createDoubleButtonDialog(activity,
                                defaultMsg, defaultCancelText, defaultAcceptText);
                        if (dialog.messageView != null) {
                            dialog.messageView.setGravity(Gravity.LEFT);
                        }
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogsShowingStatus.remove(key);
                                dialog.dismiss();
                                if (callBack != null) {
                                    callBack.onCanceled();
                                }
                            }
                        });
                        // As in the Android 10+ branch, the negative listener performs the request
                        // and the positive listener reports onCanceled.
                        dialog.setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogsShowingStatus.remove(key);
                                dialog.dismiss();
                                //系统权限申请
                                int requestCode = getRequestCode();
                                //注册动作
                                registCallBack(requestCode, callBack);
                                //直接申请
                                ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
                                sharedPreferences.edit().putBoolean(key, false).apply();
                            }
                        });
                        dialog.show();
                        dialogsShowingStatus.put(key, true);
                    } else {
                        //系统权限申请
                        int requestCode = getRequestCode();
                        //注册动作
                        registCallBack(requestCode, callBack);
                        //直接申请
                        ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
                        // Same bookkeeping as the dialog path: register, request, then mark the
                        // key as asked.
                        sharedPreferences.edit().putBoolean(key, false).apply();
                    }
                } else {
                    //系统询问后原生已申请的权限不会再次询问（系统会直接返回）
                    //手动跳转到系统授权界面
                    if (!rejectNotAsk) {
                        // Here the set was asked before and the system offers no rationale, so a
                        // new system request would not prompt. The settings dialog is the way
                        // offered to grant it, unless the bundle turns it off, which gives
                        // onIgnored.
                        if (shouldShowDeniedDialog) {
                            //请求方要求显示弹框
                            String defaultMsg = application.getString(R.string.permission_dialog_msg_function_necessary_setting, permissionStr);
                            if (!TextUtils.isEmpty(message)) {
                                defaultMsg = message;
                            }
                            String defaultCancelText = application.getString(R.string.permission_dialog_btn_cancel);
                            if (!TextUtils.isEmpty(cancelText)) {
                                defaultCancelText = cancelText;
                            }
                            String defaultAcceptText = application.getString(R.string.permission_dialog_btn_open);
                            if (!TextUtils.isEmpty(acceptText)) {
                                defaultAcceptText = acceptText;
                            }
                            final CommonDialog dialog = DialogFactory2.getInstance().createDoubleButtonDialog(activity,
                                    defaultMsg, defaultCancelText, defaultAcceptText);
                            if (dialog.messageView != null) {
                                dialog.messageView.setGravity(Gravity.LEFT);
                            }
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogsShowingStatus.remove(key);
                                    dialog.dismiss();
                                    if (callBack != null) {
                                        callBack.onCanceled();
                                    }
                                }
                            });
                            dialog.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogsShowingStatus.remove(key);
                                    dialog.dismiss();
                                    // Flag and dialog are cleared first, then the settings page is
                                    // opened and onOpenSetting reported.
                                    goToAppSetting(callBack);
                                }
                            });
                            dialog.show();
                            dialogsShowingStatus.put(key, true);
                        } else {
                            //请求方要求不显示弹框
                            if (callBack != null) {
                                callBack.onIgnored();
                            }
                        }
                    } else {
                        // With rejectNotAsk true the caller gets onIgnored without any dialog.
                        if (callBack != null) {
                            callBack.onIgnored();
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * OR over all permissions, so one rationale is enough; an empty list yields false.
     */
    private static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        boolean show = false;
        for (String permission : permissions) {
            show |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return show;
    }

    /**
     * Opens this app's details page in system settings from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. If starting it throws, a toast is shown instead. onOpenSetting fires
     * in both cases.
     */
    private static void goToAppSetting(PermissionResultCallBack callBack) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", application.getPackageName(), null);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Throwable e) {
            Toast.makeText(application, application.getString(R.string.permission_goto_setting), Toast.LENGTH_SHORT).show();
        }
        if (callBack != null) {
            callBack.onOpenSetting();
        }
    }

    /**
     * 申请权限，包括前面的判断等
     *
     * @param activity
     * @param permissions
     * @param callBack
     * @param rejectNeverAsk 当用户选择拒绝并勾选“不再提醒”后是否不走系统弹框，直接回调onIgnored
     */
    private static void requestPermission(final Activity activity, final String[] permissions,
                                          final PermissionResultCallBack callBack, final boolean rejectNeverAsk, final String message, final String cancelText, final String acceptText) {
        // Runs on the main thread through the handler created in initData. The permissions are
        // checked again against the Activity when the runnable runs, and only those still missing
        // go to the dialog flow. If all are granted by then, onGranted fires directly.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<String> deniedList = new ArrayList<>();
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }
                if (deniedList.size() > 0) {
                    // Titles for the dialog text are built from the still-denied permissions only.
                    String permissionStr = generatePermissionMsgs(deniedList);
                    handleFunctionPermissionDialog(activity, permissionStr, deniedList, callBack, rejectNeverAsk, message, cancelText, acceptText);
                } else {
                    if (callBack != null) {
                        callBack.onGranted();
                    }
                }
            }
        });
    }


    /**
     * @param activity activity
     * @param bundle   bundle
     * @param callBack callBack
     */
    public static void requestGetInstalledAppsPermission(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        // Grants without any check: the callback gets onGranted at once, and a null callback is
        // only logged.
        if (callBack == null) {
            Log.d(TAG, "requestGetInstalledAppsPermission callBack is null");
            return;
        }
        callBack.onGranted();
    }

    /**
     * Permission groups used by the Android 8.0+ branches of the check methods.
     */
    private static class Permission26 {
        public static String[] storage = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        public static String[] location = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        /**
         * One-element group, so the Android 8.0+ phone check follows the array path with a single
         * permission.
         */
        public static String[] phone = new String[]{
                Manifest.permission.READ_PHONE_STATE,
        };
    }

    /**
     * Location group used on Android 10+; it lists the same coarse and fine permissions as
     * Permission26.location.
     */
    @TargetApi(29)
    private static class Permission29 {
        public static String[] location = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    /**
     * Returns true for any bundle, including null, without checking anything.
     */
    public static boolean hasGrantedGetInstalledApps(Bundle bundle) {
        return true;
    }

    /**
     * Android 8.0+ goes through the array path and older versions through the single-permission
     * path; both request the permission when it is missing.
     */
    public static boolean hasGrantedPhoneState(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(activity, bundle, Permission26.phone, CHECK_ACTIVITY, callBack);
        } else {
            return hasPermission(activity, bundle, Manifest.permission.READ_PHONE_STATE, callBack);
        }
    }

    /**
     * Check-only: null Activity and no callback, so nothing is shown or requested.
     */
    public static boolean hasGrantedPhoneState(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(null, bundle, Permission26.phone, CHECK_PERMISSION, null);
        } else {
            return hasPermission(null, bundle, Manifest.permission.READ_PHONE_STATE, CHECK_PERMISSION, null);
        }
    }

    /**
     * On Android 8.0+ both read and write storage must be granted; below that only write is
     * checked.
     */
    public static boolean hasGrantedExternalStorage(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(activity, bundle, Permission26.storage, CHECK_ACTIVITY, callBack);
        } else {
            return hasPermission(activity, bundle, Manifest.permission.WRITE_EXTERNAL_STORAGE, callBack);
        }
    }


    /**
     * Check-only storage variant with the same version split as the requesting one.
     */
    public static boolean hasGrantedExternalStorage(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(null, bundle, Permission26.storage, CHECK_PERMISSION, null);
        } else {
            return hasPermission(null, bundle, Manifest.permission.WRITE_EXTERNAL_STORAGE, CHECK_PERMISSION, null);
        }
    }

    /**
     * The single-permission path puts the camera message into the bundle and forces the custom
     * dialog.
     */
    public static boolean hasGrantedCamera(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.CAMERA, callBack);
    }


    /**
     * Check-only camera test; the bundle still gets the camera message and dialog flag written
     * into it.
     */
    public static boolean hasGrantedCamera(Bundle bundle) {
        return hasPermission(null, bundle, Manifest.permission.CAMERA, CHECK_PERMISSION, null);
    }

    /**
     * Checks and requests only READ_SMS, not the other SMS permissions that share its title.
     */
    public static boolean hasGrantedSms(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.READ_SMS, callBack);
    }

    /**
     * Check-only variant of the READ_SMS test.
     */
    public static boolean hasGrantedSms(Bundle bundle) {
        return hasPermission(null, bundle, Manifest.permission.READ_SMS, CHECK_PERMISSION, null);
    }

    /**
     * 判断是否有后台定位权限
     *
     * @return
     */
    @Deprecated
    public static boolean hasGrantedBackgroundLocation() {
        // Builds its own bundle with fixed names, so no custom texts or flags from the caller
        // apply.
        Bundle bundle = generateBundle("permission", "permission", "hasGrantedBackgroundLocation");
        // The Android 10+ and 8.0+ branches check the same coarse and fine pair; below 8.0 only
        // coarse is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return hasGrantedPermissions(null, bundle, Permission29.location, CHECK_PERMISSION, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(null, bundle, Permission26.location, CHECK_PERMISSION, null);
        } else {
            return hasPermission(null, bundle, Manifest.permission.ACCESS_COARSE_LOCATION, CHECK_PERMISSION, null);
        }
    }

    /**
     * 申请后台定位权限
     *
     * @param activity activity
     * @param callBack callBack
     */
    @Deprecated
    public static void requestBackgroundLocation(Activity activity, PermissionResultCallBack callBack) {
        // Every branch from Android 8.0 up requests the coarse and fine pair; below 8.0 only
        // coarse is requested. The boolean result is discarded.
        Bundle bundle = generateBundle("permission", "permission", "requestBackgroundLocation");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasGrantedPermissions(activity, bundle, Permission29.location, CHECK_ACTIVITY, callBack);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasGrantedPermissions(activity, bundle, Permission29.location, CHECK_ACTIVITY, callBack);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            hasGrantedPermissions(activity, bundle, Permission26.location, CHECK_ACTIVITY, callBack);
        } else {
            hasPermission(activity, bundle, Manifest.permission.ACCESS_COARSE_LOCATION, callBack);
        }
    }

    /**
     * Returns false without checking anything or calling the callback.
     */
    @Deprecated
    public static boolean hasGrantedPhoneCall(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return false;
    }

    /**
     * Returns false without checking anything.
     */
    @Deprecated
    public static boolean hasGrantedPhoneCall(Bundle bundle) {
        return false;
    }

    /**
     * Android 8.0+ requires coarse and fine; older versions check and request only coarse.
     */
    public static boolean hasGrantedLocation(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(activity, bundle, Permission26.location, CHECK_ACTIVITY, callBack);
        } else {
            return hasPermission(activity, bundle, Manifest.permission.ACCESS_COARSE_LOCATION, callBack);
        }
    }

    /**
     * Check-only location test with the same version split.
     */
    public static boolean hasGrantedLocation(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return hasGrantedPermissions(null, bundle, Permission26.location, CHECK_PERMISSION, null);
        } else {
            return hasPermission(null, bundle, Manifest.permission.ACCESS_COARSE_LOCATION, CHECK_PERMISSION, null);
        }
    }

    /**
     * Checks and requests only READ_CONTACTS.
     */
    public static boolean hasGrantedContacts(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.READ_CONTACTS, callBack);
    }

    public static boolean hasGrantedContacts(Bundle bundle) {
        return hasPermission(null, bundle, Manifest.permission.READ_CONTACTS, CHECK_PERMISSION, null);
    }


    /**
     * Checks and requests RECORD_AUDIO through the single-permission path.
     */
    public static boolean hasGrantedRecordAudio(Activity activity, Bundle bundle, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, Manifest.permission.RECORD_AUDIO, callBack);
    }

    public static boolean hasGrantedRecordAudio(Bundle bundle) {
        return hasPermission(null, bundle, Manifest.permission.RECORD_AUDIO, CHECK_PERMISSION, null);
    }


    /**
     * Requesting overload: it needs a non-null Activity, otherwise it returns false with no
     * callback.
     */
    public static boolean hasPermission(Activity activity, Bundle bundle, String permission, PermissionResultCallBack callBack) {
        return hasPermission(activity, bundle, permission, CHECK_ACTIVITY, callBack);
    }

    /**
     * Check-only overload with no Activity and no callback.
     */
    public static boolean hasPermission(Bundle bundle, String permission) {
        return hasPermission(null, bundle, permission, CHECK_PERMISSION, null);
    }

    /**
     * Returns whether every permission is granted at call time. When checkActivity is set and some
     * are missing, it schedules a request for only those, and the callback reports the outcome
     * later. Below Android 6.0 it returns true without any callback.
     */
    public static boolean hasGrantedPermissions(Activity activity, Bundle bundle,
                                                String[] permissions, boolean checkActivity,
                                                PermissionResultCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // A null bundle, or a missing Activity when one is required, gives false and no callback.
        if (!checkParam(activity, bundle, checkActivity)) {
            return false;
        }
        if (!checkPermission(permissions)) {
            return false;
        }
        // Attaches the caller's bundle so the result handler can read the settings-dialog flag and
        // custom texts.
        if (callBack != null) {
            callBack.params = bundle;
        }

        // If the list holds CAMERA, the caller's bundle is changed. It gets the camera message
        // (AlbumHelper's text when non-empty) and a forced custom dialog, and these values stay in
        // a reused bundle.
        for (String permission : permissions) {
            if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                String defaultMsg = application.getString(R.string.permission_camera_full_msg);
                if (!TextUtils.isEmpty(AlbumHelper.permissionTipCamera)) {
                    defaultMsg = AlbumHelper.permissionTipCamera;
                }
                bundle.putString(PARAM_REQUEST_TIP_MESSAGE, defaultMsg);
                bundle.putBoolean(PARAM_SHOW_MSG_DIALOG, true);
            }
        }

        String message = bundle.getString(PARAM_REQUEST_TIP_MESSAGE);
        String cancelText = bundle.getString(PARAM_REQUEST_TIP_CANCEL);
        String acceptText = bundle.getString(PARAM_REQUEST_TIP_CONFIRM);

        boolean allGranted = true;
        // Read after the camera override so everything passed on reflects the final bundle
        // contents.
        boolean rejectNeverAsk = bundle.getBoolean(PARAM_REJECT_NOT_ASK, false);
        if (permissions != null) {
            List<String> deniedList = new ArrayList<>();
            for (String permission : permissions) {
                // Checked against the application context here; requestPermission later checks
                // again against the Activity on the main thread.
                boolean granted = ContextCompat.checkSelfPermission(application, permission)
                        == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    deniedList.add(permission);
                }

                // Every listed permission is checked, so deniedList holds all the missing ones,
                // not just the first.
                allGranted &= granted;
            }

            // Check-only calls never reach this, so they only return the flag.
            if (checkActivity && !deniedList.isEmpty()) {
                requestPermission(activity, deniedList.toArray(new String[deniedList.size()]), callBack, rejectNeverAsk, message, cancelText, acceptText);
            }
        }
        return allGranted;
    }

    /**
     * Single-permission version of hasGrantedPermissions. The camera message here is always the
     * resource string, without the AlbumHelper override.
     */
    public static boolean hasPermission(Activity activity, Bundle bundle, String permission,
                                        boolean checkActivity, PermissionResultCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (!checkParam(activity, bundle, checkActivity)) {
            return false;
        }

        if (callBack != null) {
            callBack.params = bundle;
        }

        // Written into the caller's bundle even on the check-only path, before the grant state is
        // known.
        if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
            bundle.putString(PARAM_REQUEST_TIP_MESSAGE, application.getString(R.string.permission_camera_full_msg));
            //针对相机权限在这里统一为true
            bundle.putBoolean(PARAM_SHOW_MSG_DIALOG, true);
        }

        String message = bundle.getString(PARAM_REQUEST_TIP_MESSAGE);
        String cancelText = bundle.getString(PARAM_REQUEST_TIP_CANCEL);
        String acceptText = bundle.getString(PARAM_REQUEST_TIP_CONFIRM);

        boolean rejectNeverAsk = bundle.getBoolean(PARAM_REJECT_NOT_ASK, false);
        // The return value is only the current state; a request started below reports through the
        // callback.
        boolean result = ContextCompat.checkSelfPermission(application, permission) ==
                PackageManager.PERMISSION_GRANTED;
        // Only a requesting call with the permission missing schedules the request.
        if (!result && checkActivity) {
            requestPermission(activity, new String[]{permission}, callBack, rejectNeverAsk, message, cancelText, acceptText);
        }
        return result;
    }

    /**
     * 请求码只允许使用低8位（6.0以下为低16位），高位不为0时重置为1
     *
     * @return
     */
    private static int getRequestCode() {
        //自增，原子性
        int requestCode = requestCodeAtomic.incrementAndGet();
        // On Android 6.0+ shift is 8, so the mask is 0xFFFFFF00 and codes stay 1 to 255. Example:
        // 255 & mask is 0 and 255 is returned. 256 & mask is not 0, so the counter is set to 1 and
        // 1 is returned. A code can therefore be reused while an older request with it is still
        // pending.
        int shift = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 8 : 16;
        //判断高位是否全部为0
        if ((requestCode & (0xFFFFFFFF << shift)) == 0) {
            return requestCode;
        } else {
            requestCodeAtomic.set(1);
            return 1;
        }
    }

    /**
     * convert '/sdcard/Android/data/<application package>/cache'
     *
     * @return file
     */
    public static File getExternalCacheDir() {
        // Uses external cache storage and creates the folder if it is missing. When external
        // storage gives null, it falls back to the internal files directory.
        File external = application.getExternalCacheDir();
        if (external != null) {
            if (!external.exists() || !external.isDirectory()) {
                external.mkdirs();
            }
        } else {
            external = application.getFilesDir();
        }
        return external;
    }

    /**
     * convert `/sdcard/Android/data/<application package>/files/folder`
     *
     * @param folder folder
     * @return folder
     */
    public static File getExternalFilesDir(String folder) {
        // Prefers the external files folder. Without external storage it falls back to the
        // internal files directory, or to a subfolder of it named after the folder argument, which
        // is created when missing.
        File external = application.getExternalFilesDir(folder);
        if (external != null) {
            if (!external.exists() || !external.isDirectory()) {
                external.mkdirs();
            }
        } else {
            if (TextUtils.isEmpty(folder)) {
                external = application.getFilesDir();
            } else {
                external = new File(application.getFilesDir() + File.separator + folder);
                if (!external.exists() || !external.isDirectory()) {
                    external.mkdirs();
                }
            }
        }
        return external;
    }

    /**
     * Fills the given bundle or a new one, overwriting any existing values under the three name
     * keys.
     */
    public static Bundle generateBundle(String moduleName, String className, String methodName, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(PARAM_MODULE_NAME, moduleName);
        bundle.putString(PARAM_CLASS_NAME, className);
        bundle.putString(PARAM_METHOD_NAME, methodName);
        return bundle;
    }

    public static Bundle generateBundle(String moduleName, String className, String methodName) {
        return generateBundle(moduleName, className, methodName, null);
    }

    /**
     * Always starts from a new bundle and also stores the rejectNotAsk flag.
     */
    public static Bundle generateBundle(String moduleName, String className, String methodName, boolean rejectNeverAsk) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_MODULE_NAME, moduleName);
        bundle.putString(PARAM_CLASS_NAME, className);
        bundle.putString(PARAM_METHOD_NAME, methodName);
        bundle.putBoolean(PARAM_REJECT_NOT_ASK, rejectNeverAsk);
        return bundle;
    }


    /**
     * The bundle is always required; the Activity only when checkActivity is set.
     */
    private static boolean checkParam(Activity activity, Bundle bundle, boolean checkActivity) {
        if (bundle == null) {
            return false;
        }
        if (checkActivity && activity == null) {
            return false;
        }

        return true;
    }

    /**
     * Accepts every array without inspecting it.
     */
    private static boolean checkPermission(String[] permissions) {

        return true;
    }

    /**
     * All hooks are no-ops, so subclasses override only what they need. onGranted comes from an
     * immediate check or a result, and onDenied only from a result. onIgnored means no UI was
     * shown, onCanceled means the custom dialog was declined, and onOpenSetting follows a settings
     * attempt.
     */
    public static abstract class PermissionResultCallBack {

        private boolean rejectNotAsk;
        /**
         * Package-private; set to the caller's bundle by the check methods and read back by the
         * dialog and result code.
         */
        Bundle params;

        public void onGranted() {
        }

        public void onDenied() {
        }

        public void onIgnored() {
        }

        public void onCanceled() {
        }

        public void onOpenSetting() {
        }
    }

    /**
     * Two no-op hooks for subclasses to override.
     */
    public static abstract class AlertWindowRequestCallBack {

        public void onGranted() {
        }

        public void onDenied() {
        }
    }

    //权限监听的callback
    public static class CarePermissionResultCallBack {
        //监听的权限
        private String carePermission;

        /**
         * A null or empty permission makes isAccept and isGranted return false, so such a watcher
         * is never notified.
         */
        public CarePermissionResultCallBack(String carePermission) {
            this.carePermission = carePermission;
        }

        public void onGranted() {
        }

        public void onDenied() {
        }

        //是否受理该权限的监听
        public final boolean isAccept(List<String> permissions) {
            // True only when the result's permission list names this watcher's permission; an
            // empty or null list never matches.
            if (permissions == null || permissions.size() == 0) {
                return false;
            }
            if (TextUtils.isEmpty(carePermission)) {
                return false;
            }
            return permissions.contains(carePermission);
        }

        /**
         * Reads the live grant state through the Activity, so it reflects the permission whatever
         * request changed it.
         */
        public final boolean isGranted(Activity activity) {
            if (TextUtils.isEmpty(carePermission)) {
                return false;
            }
            return ActivityCompat.checkSelfPermission(activity, carePermission)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    //电话权限监听，在电话权限申请成功后只触发一次
    public static class PhoneResultCallBack extends CarePermissionResultCallBack {

        /**
         * Watches READ_PHONE_STATE; initData registers one instance.
         */
        public PhoneResultCallBack() {
            super(Manifest.permission.READ_PHONE_STATE);
        }

        @Override
        public void onGranted() {
            // Unregisters itself on its first grant, so it fires at most once. The removal during
            // the result loop works because the list is copy-on-write and the loop keeps its
            // snapshot.
            super.onGranted();
            try {
                removeCarePermissionResultCallBack(this);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns false without checking anything.
     */
    @Deprecated
    public static boolean hasNecessaryPermissions() {
        return false;
    }

    /**
     * @param newNecessaryPermissions
     */
    @Deprecated
    public static void setNecessaryPermissions(String[] newNecessaryPermissions) {
        // Ignores its argument and stores nothing.
        return;
    }

    /**
     * @param activity activity
     * @param bundle   bundle
     * @param callBack callBack
     */
    @Deprecated
    public static void requestNecessaryPermissions(final Activity activity, Bundle bundle, final PermissionResultCallBack callBack) {
        // Returns without requesting anything or calling the callback.
        return;
    }

    /**
     * Returns false unconditionally.
     */
    private static boolean isHuaWei() {
        return false;
    }

    /**
     * Returns false unconditionally.
     */
    private static boolean isDangerous() {
        return false;
    }
}

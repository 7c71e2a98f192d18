/*
 * Static helpers that wrap PermissionRequest for common permission sets and, when a denial is
 * final, offer a dialog that opens the app's system settings. Most helpers pass a fixed permission
 * list to requestPermissions. requestCameraAndStorage asks for storage first and camera only after
 * storage is granted. requestVideoPermission asks for storage, then checks camera and microphone
 * access by opening the hardware. resId is the dialog message; a value of 0 or below shows no
 * dialog.
 */
package com.meltatix.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;

import com.jd.jm.util.LogUtil;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.meltatix.utils.SettingsUtils;
import com.jm.sdk.R;

import java.lang.reflect.Field;

public class PermissionUtils {

    /**
     * 基础权限请求，注意传入的参数
     */
    public static void requestPermissions(final Activity activity, @StringRes int resId, final PermissionCallback callback, String... perms) {
        // A NullPointerException while building the request is reported as a plain denial, and no
        // request is made.
        PermissionRequest permissionRequest = null;
        try {
            permissionRequest = new PermissionRequest(activity);
        } catch (NullPointerException e) {
            Log.e("PermissionUtils", e.getMessage());
        }
        if (permissionRequest == null) {
            if (callback != null) {
                callback.onPermissionDenied();
            }
            return;
        }
        // Logging is always enabled for requests made through this helper.
        permissionRequest.setLogging(true).requestPermissions(new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                if (callback != null) {
                    callback.onPermissionGet();
                }
            }

            @Override
            public void onPermissionDenied() {
                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }

            /**
             * 拒绝勾选了“从不再询问”
             */
            @Override
            public void onPermissionDeniedAndNeverAsked() {
                if (callback != null) {
                    callback.onPermissionDeniedAndNeverAsked();
                }
                //弹出对话框引导用户去设置
                showGoToSettingsDialog(activity, resId);
            }
        }, perms);
    }

    /**
     * 申请相机权限
     */
    public static void requestCameraPermission(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        requestPermissions(activity, resId, callback, Manifest.permission.CAMERA);
    }

    /**
     * 申请读写权限和拍照权限
     */
    public static void requestCameraAndStorage(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        // Camera is requested only after storage succeeds; a denial at either step reaches
        // callback once. A never-ask-again on storage shows the dialog from the storage request.
        requestStoragePermission(activity, resId, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                requestCameraPermission(activity, resId, callback);
            }

            @Override
            public void onPermissionDenied() {
                if (callback != null) {
                    callback.onPermissionDenied();
                }
            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
                if (callback != null) {
                    callback.onPermissionDeniedAndNeverAsked();
                }
            }
        });
    }

    /**
     * 申请录像权限
     */
    public static void requestVideoPermission(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        // resId 0 suppresses the inner dialog, so this callback shows it itself. Only storage
        // permissions are requested at runtime; camera and microphone access are checked
        // afterwards by opening the devices.
        requestPermissions(activity, 0, new PermissionCallback() {
            @Override
            public void onPermissionGet() {
                // Both checks open hardware synchronously inside the callback; if either fails,
                // the result is reported as never-ask-again.
                if (hasCameraPermission() && RecordPermission.hasRecordPermission()) {
                    LogUtil.logDebugWithTag("getTakeVideoPermission", "get Record permission ");
                    if (callback != null) {
                        callback.onPermissionGet();
                    }
                    return;
                }
                LogUtil.logDebugWithTag("getTakeVideoPermission", "denied Record permission ");
                onPermissionDeniedAndNeverAsked();
            }

            @Override
            public void onPermissionDenied() {
                // A plain denial is also escalated to never-ask-again, so the caller never sees
                // onPermissionDenied from this helper.
                onPermissionDeniedAndNeverAsked();
            }

            @Override
            public void onPermissionDeniedAndNeverAsked() {
                if (callback != null) {
                    callback.onPermissionDeniedAndNeverAsked();
                }
                showGoToSettingsDialog(activity, resId);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 申请读取本地图片的权限
     */
    public static void requestLocalPicPermission(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        // Same request as requestStoragePermission; the same holds for requestPermission below.
        requestStoragePermission(activity, resId, callback);
    }

    /**
     * 权限被拒绝后，提示去设置中打开
     */
    public static void showPermissionDenied(Activity activity, @StringRes int resId) {
        showGoToSettingsDialog(activity, resId);
    }

    /**
     * 检查并申请相机权限
     */
    public static void checkCameraPermission(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        requestCameraPermission(activity, resId, callback);
    }

    /**
     * 申请存储权限，截屏保存图片前调用
     */
    public static void requestPermission(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        requestStoragePermission(activity, resId, callback);
    }

    /**
     * 申请录音权限
     */
    public static void requestRecordAudioPermission(final Activity activity, @StringRes int resId, final PermissionCallback callback) {
        requestPermissions(activity, resId, callback, android.Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 提示去设置开启
     */
    @SuppressLint("ResourceType")
    public static void showGoToSettingsDialog(Activity activity, @StringRes int resId) {
        // Lets callers such as requestVideoPermission pass 0 to skip the dialog.
        if (resId <= 0) return;

        // The positive button opens the app's settings page; the negative button has no listener.
        DialogUtils.showDoubleButtonDialog(activity,
                true,
                activity.getString(R.string.meltatix_permission_dialog_title),
                activity.getString(resId),
                activity.getString(R.string.meltatix_permission_dialog_go2set),
                activity.getString(R.string.meltatix_cancel),
                view -> openAppSettings(activity, view),
                null);
    }

    private static void openAppSettings(Activity activity, View view) {
        SettingsUtils.openAppSettings(activity);
    }

    /**
     * 系统自带权限开关没有关闭就一直为true
     *
     * @return 是否有拍照权限
     */
    private static boolean hasCameraPermission() {
        // Checks camera access by opening Camera.open(), which picks the first back-facing camera
        // and returns null when there is none. Any exception, such as the camera being in use or
        // access being refused, yields false, and the camera is released in finally on every path.
        boolean hasCamera = false;
        Camera camera = null;
        try {
            camera = Camera.open();

            if (camera != null) {
                //此类机型在 Android Q 以下通过反射读取 mHasPermission 判断
                if (SettingsUtils.needsLegacyCameraCheck() && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // If the field does not exist, NoSuchFieldException is caught below and the
                    // result is false.
                    Field _mCoolCam = camera.getClass().getDeclaredField("mHasPermission");
                    _mCoolCam.setAccessible(true);
                    hasCamera = (boolean) _mCoolCam.get(camera);
                } else {
                    Camera.Parameters parameters = camera.getParameters();
                    // Reading and then writing parameters exercises the device; if that throws,
                    // hasCamera stays false.
                    parameters.set("orientation", "portrait");
                    camera.setParameters(parameters);
                    hasCamera = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return hasCamera;
    }

    /**
     * 申请读写权限
     */
    public static void requestStoragePermission(Activity activity, @StringRes int resId, PermissionCallback callback) {
        // Requests write and read storage together; both must be granted for onPermissionGet.
        requestPermissions(activity, resId, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}

/*
 * Requests runtime permissions through RxPermissions and reduces the per-permission results to one
 * PermissionCallback call. Below API 23, or when every permission is already granted, it reports
 * success at once without asking. Otherwise requestEach emits one result per permission, and after
 * the last one the callback gets never-ask-again, plain denial or success, in that order of
 * precedence. The counters and denied list are instance fields that are not reset, so a second
 * call on the same instance is combined with the first call's results.
 */
package com.meltatix.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PermissionRequest {

    private RxPermissions rxPermissions;
    private boolean logging;
    private Activity activity;
    private ArrayList<String> deniedPermissions;
    /**
     * 拒绝勾选了“从不再询问”
     */
    private boolean neverAskAgain;
    /**
     * Incremented once per emitted result; the summary is delivered when it equals the number of
     * permissions requested.
     */
    private int responseCount;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
        rxPermissions = new RxPermissions(activity);
        deniedPermissions = new ArrayList<>();
    }

    public void requestPermissions(PermissionCallback t, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //先检测权限是否有访问的权限
            //检测到有全部权限就不请求了
            if (hasPermissions(activity, permissions)) {
                if (t != null) {
                    t.onPermissionGet();
                }
                return;
            }

            // t may be null; the request still runs, but no result is reported.
            rxPermissions.requestEach(permissions)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            responseCount++;
                            //表示拒绝了
                            if (!permission.granted) {
                                // A denial without rationale means "never ask again" was checked;
                                // such permissions set the flag instead of joining
                                // deniedPermissions.
                                if (permission.shouldShowRequestPermissionRationale) {
                                    deniedPermissions.add(permission.name);
                                } else {
                                    neverAskAgain = true;
                                }
                            }
                            //最后回调所有权限结果
                            if (responseCount == permissions.length) {
                                if (neverAskAgain) {
                                    if (t != null) {
                                        t.onPermissionDeniedAndNeverAsked();
                                    }
                                } else if (deniedPermissions.size() > 0) {
                                    if (t != null) {
                                        t.onPermissionDenied();
                                    }
                                } else {
                                    if (t != null) {
                                        t.onPermissionGet();
                                    }
                                }
                            }
                        }
                    });
        } else {
            // Below API 23 permissions are granted at install time, so success is reported without
            // checking.
            if (t != null) {
                t.onPermissionGet();
            }
        }
    }

    /**
     * Returns this so calls can be chained before requestPermissions.
     */
    public PermissionRequest setLogging(boolean logging) {
        this.logging = logging;
        rxPermissions.setLogging(this.logging);
        return this;
    }

    /**
     * False as soon as one permission is not PERMISSION_GRANTED. An empty list counts as granted.
     */
    private boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // PermissionChecker also reflects app-op denials, which return a value other than
            // PERMISSION_GRANTED.
            int result = PermissionChecker.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}

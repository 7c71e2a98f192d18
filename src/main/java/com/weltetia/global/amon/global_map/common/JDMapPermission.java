/*
 * Lazily created singleton that checks location permission and hands permission requests to an
 * injected PermissionProvider. Callers register a provider with setPermissionProvider first.
 * requestPermission then reports success at once when both fine and coarse location are held.
 * Otherwise it passes the two permissions to the provider, which reports the outcome through the
 * callback. resolveSettingException forwards a location-settings IntentSender to the same
 * provider. Without a provider, both entry points report failure through the callback instead of
 * requesting anything.
 */
package com.weltetia.global.amon.global_map.common;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.weltetia.global.amon.global_map.callback.PermissionProvider;
import com.weltetia.global.amon.global_map.callback.PermissionResultCallBack;
import com.weltetia.global.amon.global_map.callback.SettingExceptionCallBack;

import java.util.ArrayList;
import java.util.List;

public class JDMapPermission {

    private static final String TAG = JDMapPermission.class.getSimpleName();

    /**
     * Shared by every caller because the class is a singleton; it stays null until
     * setPermissionProvider runs, and a later call replaces it for everyone.
     */
    private PermissionProvider permissionProvider;

    private JDMapPermission() {
    }

    /**
     * The holder class is initialised only on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once without explicit locking.
     */
    private static class SingletonHolder {
        private static final JDMapPermission INSTANCE = new JDMapPermission();
    }

    public static final JDMapPermission getInstance() {
        return JDMapPermission.SingletonHolder.INSTANCE;
    }

    public void setPermissionProvider(PermissionProvider permissionProvider) {
        this.permissionProvider = permissionProvider;
    }

    /**
     * Both permissions must be granted: fine denied with coarse granted gives false. Any
     * exception, for example from a null activity, also yields false.
     */
    public boolean checkPermission(Activity activity) {
        boolean res;
        try {
            int checkFinePermission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int checkCoarsePermission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            res = checkFinePermission == PackageManager.PERMISSION_GRANTED
                    && checkCoarsePermission == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ex) {
            res = false;
        }
        return res;
    }

    private boolean hasProvider() {
        return (permissionProvider != null);
    }

    private void requestPermissionByProvider(Activity activity, PermissionResultCallBack callback) {
        // With no callback there is nobody to report to, so no request is made at all.
        if (callback == null) return;
        try {
            if (permissionProvider == null) {
                callback.onDenied();
            }
            // The provider receives both permissions, fine first and coarse second, matching the
            // pair that checkPermission requires.
            List<String> permissionItems = new ArrayList<String>();
            permissionItems.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionItems.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionProvider.requestPermission(activity, permissionItems, callback);
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }

    /**
     * check location permission
     * @param activity activity
     * @param callback PermissionResultCallBack
     */
    public void requestPermission(Activity activity, PermissionResultCallBack callback) {
        try {
            if (!checkPermission(activity)) { //权限检查
                if (hasProvider()) { //权限请求的provider
                    requestPermissionByProvider(activity, callback);
                } else {
                    // The failure message asks the caller to supply a permission-request provider.
                    callback.onFailure(new Exception("请提供权限请求Provider"));
                }
            } else {
                // When permission is already held, the provider is not consulted.
                callback.onGranted();
            }
        } catch (Exception ex) {
            // With a null callback, every earlier path either returns or throws here and is
            // swallowed, so the request ends silently.
            if (callback != null) callback.onFailure(ex);
        }
    }

    /**
     * Let the permission provider resolve a location setting exception.
     *
     * @param activity
     * @param intentSender
     */
    public void resolveSettingException(Activity activity, IntentSender intentSender, SettingExceptionCallBack callback) {
        try {
            if (hasProvider()) {
                // The provider owns launching the IntentSender and reports back through the
                // callback it is given.
                permissionProvider.resolveSetting(activity, intentSender, callback);
            } else {
                callback.onFailure(new Exception("请提供权限请求Provider"));
            }
        } catch (Exception ex) {
            if (callback != null) callback.onFailure(ex);
        }
    }
}

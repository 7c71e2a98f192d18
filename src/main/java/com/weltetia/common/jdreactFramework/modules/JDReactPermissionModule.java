/*
 * Tells a script whether the app currently holds one named Android permission, checked against the
 * React application context.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.content.pm.PackageManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Tells a script whether the app holds an Android permission.
 */
public class JDReactPermissionModule extends ReactContextBaseJavaModule {

    public JDReactPermissionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void checkPermission(String permission, Callback callback) {
        // The callback gets a single boolean, true only for PERMISSION_GRANTED. Nothing is asked
        // of the user, and a permission name the system does not know reports false.
        callback.invoke(getReactApplicationContext().checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public String getName() {
        return "JDReactPermissionModule";
    }
}

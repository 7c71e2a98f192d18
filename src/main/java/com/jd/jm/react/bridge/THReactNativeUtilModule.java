/*
 * Answers a script's version query through callbacks: success gets a map, fail gets the error
 * message.
 */
package com.jd.jm.react.bridge;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * App facts for scripts: the version name and code of the installed app.
 */
public class THReactNativeUtilModule extends ReactContextBaseJavaModule {

    public THReactNativeUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getAppVersion(Callback success, Callback fail) {
        ReactApplicationContext context = getReactApplicationContext();
        try {
            // Flags 0 asks for no extra package details; only the version fields are read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            WritableMap result = Arguments.createMap();
            result.putString("versionName", info.versionName);
            // versionCode is the int field, so it fits putInt directly.
            result.putInt("versionCode", info.versionCode);
            success.invoke(result);
        } catch (PackageManager.NameNotFoundException e) {
            if (fail != null) {
                fail.invoke(e.getMessage());
            }
        }
    }

    @Override
    public String getName() {
        return "THReactNativeUtilModule";
    }
}

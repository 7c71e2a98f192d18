/*
 * Lets React Native scripts show a toast, registered under the name getName returns.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.jd.jmworkstation.jmview.ToastHelper;

/**
 * Shows the app's toast for a script.
 */
public class THReactNativeToastModule extends ReactContextBaseJavaModule {

    public THReactNativeToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void showToast(String message) {
        // Uses the application context, so it needs no current activity.
        ToastHelper.show(getReactApplicationContext(), message);
    }

    @Override
    public String getName() {
        // The string scripts use to reach this module.
        return "THReactNativeToastModule";
    }
}

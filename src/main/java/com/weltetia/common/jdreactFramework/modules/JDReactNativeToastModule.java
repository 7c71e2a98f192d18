/*
 * Lets scripts show a toast by passing the message, duration and optional gravity straight to the
 * app's NativeToastModuleListener, which does the showing.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Toasts asked for by scripts, shown by the app's listener.
 */
public class JDReactNativeToastModule extends ReactContextBaseJavaModule {

    /**
     * Shows a toast on the app's side.
     */
    public interface NativeToastModuleListener {
        /**
         * Duration and gravity come as the script sent them. What their values mean is up to the
         * implementation.
         */
        void show(String message, int duration, int gravity);
    }

    private final NativeToastModuleListener listener;

    public JDReactNativeToastModule(ReactApplicationContext reactContext, NativeToastModuleListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @ReactMethod
    public void show(String message, int duration) {
        // Passes gravity 0, so the listener cannot tell this call from showWithGravity with 0.
        listener.show(message, duration, 0);
    }

    @ReactMethod
    public void showWithGravity(String message, int duration, int gravity) {
        listener.show(message, duration, gravity);
    }

    @Override
    public String getName() {
        // Scripts look up the module by this exact name.
        return "JDReactNativeToastModule";
    }
}

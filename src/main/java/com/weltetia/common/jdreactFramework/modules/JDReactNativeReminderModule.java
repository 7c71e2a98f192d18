package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeReminderModule module; what it does on the app's side is left to its NativeReminderListener.
 */
public class JDReactNativeReminderModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeReminderListener {
    }

    private final NativeReminderListener listener;

    public JDReactNativeReminderModule(ReactApplicationContext reactContext, NativeReminderListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeReminderListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeReminderModule";
    }
}

package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeDatePickerModule module; what it does on the app's side is left to its NativeDatePickerListener.
 */
public class JDReactNativeDatePickerModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeDatePickerListener {
    }

    private final NativeDatePickerListener listener;

    public JDReactNativeDatePickerModule(ReactApplicationContext reactContext, NativeDatePickerListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeDatePickerListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeDatePickerModule";
    }
}

package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeHelperModule module; what it does on the app's side is left to its NativeHelperListener.
 */
public class JDReactNativeHelperModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeHelperListener {
    }

    private final NativeHelperListener listener;

    public JDReactNativeHelperModule(ReactApplicationContext reactContext, NativeHelperListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeHelperListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeHelperModule";
    }
}

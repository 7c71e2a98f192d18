package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeUserLoginModule module; what it does on the app's side is left to its NativeUserLoginListener.
 */
public class JDReactNativeUserLoginModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeUserLoginListener {
    }

    private final NativeUserLoginListener listener;

    public JDReactNativeUserLoginModule(ReactApplicationContext reactContext, NativeUserLoginListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeUserLoginListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeUserLoginModule";
    }
}

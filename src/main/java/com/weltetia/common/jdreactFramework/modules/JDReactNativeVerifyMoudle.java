package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeVerifyMoudle module; what it does on the app's side is left to its NativeVerifyListener.
 */
public class JDReactNativeVerifyMoudle extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeVerifyListener {
    }

    private final NativeVerifyListener listener;

    public JDReactNativeVerifyMoudle(ReactApplicationContext reactContext, NativeVerifyListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeVerifyListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeVerifyMoudle";
    }
}

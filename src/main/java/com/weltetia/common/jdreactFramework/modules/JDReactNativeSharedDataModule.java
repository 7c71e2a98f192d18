package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeSharedDataModule module; what it does on the app's side is left to its NativeSharedDataListener.
 */
public class JDReactNativeSharedDataModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeSharedDataListener {
    }

    private final NativeSharedDataListener listener;

    public JDReactNativeSharedDataModule(ReactApplicationContext reactContext, NativeSharedDataListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeSharedDataListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeSharedDataModule";
    }
}

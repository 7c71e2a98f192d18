package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeDeviceInfoModule module; what it does on the app's side is left to its NativeDeviceInfoListener.
 */
public class JDReactNativeDeviceInfoModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeDeviceInfoListener {
    }

    private final NativeDeviceInfoListener listener;

    public JDReactNativeDeviceInfoModule(ReactApplicationContext reactContext, NativeDeviceInfoListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeDeviceInfoListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeDeviceInfoModule";
    }
}

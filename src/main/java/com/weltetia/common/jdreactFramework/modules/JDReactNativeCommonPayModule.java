package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeCommonPayModule module; what it does on the app's side is left to its NativeCommonPayListener.
 */
public class JDReactNativeCommonPayModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeCommonPayListener {
    }

    private final NativeCommonPayListener listener;

    public JDReactNativeCommonPayModule(ReactApplicationContext reactContext, NativeCommonPayListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeCommonPayListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeCommonPayModule";
    }
}

package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeCommonShareModule module; what it does on the app's side is left to its NativeCommonShareListener.
 */
public class JDReactNativeCommonShareModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeCommonShareListener {
    }

    private final NativeCommonShareListener listener;

    public JDReactNativeCommonShareModule(ReactApplicationContext reactContext, NativeCommonShareListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeCommonShareListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeCommonShareModule";
    }
}

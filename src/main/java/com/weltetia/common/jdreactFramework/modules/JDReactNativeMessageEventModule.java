package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeMessageEventModule module; what it does on the app's side is left to its NativeMessageEventListener.
 */
public class JDReactNativeMessageEventModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeMessageEventListener {
    }

    private final NativeMessageEventListener listener;

    public JDReactNativeMessageEventModule(ReactApplicationContext reactContext, NativeMessageEventListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeMessageEventListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeMessageEventModule";
    }
}

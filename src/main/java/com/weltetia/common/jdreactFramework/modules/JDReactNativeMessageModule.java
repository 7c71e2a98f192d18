package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeMessageModule module; what it does on the app's side is left to its NativeMessageListener.
 */
public class JDReactNativeMessageModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeMessageListener {
    }

    private final NativeMessageListener listener;

    public JDReactNativeMessageModule(ReactApplicationContext reactContext, NativeMessageListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeMessageListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeMessageModule";
    }
}

package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeXViewControllerModule module; what it does on the app's side is left to its NativeXViewControllerListener.
 */
public class JDReactNativeXViewControllerModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeXViewControllerListener {
    }

    private final NativeXViewControllerListener listener;

    public JDReactNativeXViewControllerModule(ReactApplicationContext reactContext, NativeXViewControllerListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeXViewControllerListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeXViewControllerModule";
    }
}

package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeUploadExceptionModule module; what it does on the app's side is left to its NativeUploadExceptionListener.
 */
public class JDReactNativeUploadExceptionModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeUploadExceptionListener {
    }

    private final NativeUploadExceptionListener listener;

    public JDReactNativeUploadExceptionModule(ReactApplicationContext reactContext, NativeUploadExceptionListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeUploadExceptionListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeUploadExceptionModule";
    }
}

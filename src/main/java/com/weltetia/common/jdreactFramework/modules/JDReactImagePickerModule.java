package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactImagePickerModule module; what it does on the app's side is left to its NativeImagePickerListener.
 */
public class JDReactImagePickerModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeImagePickerListener {
    }

    private final NativeImagePickerListener listener;

    public JDReactImagePickerModule(ReactApplicationContext reactContext, NativeImagePickerListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeImagePickerListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactImagePickerModule";
    }
}

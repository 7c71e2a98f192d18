package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactNativeVoiceRecognizeModule module; what it does on the app's side is left to its NativeVoiceRecognizeListener.
 */
public class JDReactNativeVoiceRecognizeModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeVoiceRecognizeListener {
    }

    private final NativeVoiceRecognizeListener listener;

    public JDReactNativeVoiceRecognizeModule(ReactApplicationContext reactContext, NativeVoiceRecognizeListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeVoiceRecognizeListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactNativeVoiceRecognizeModule";
    }
}

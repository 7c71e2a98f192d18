package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JDReactCookieModule module; what it does on the app's side is left to its NativeCookieListener.
 */
public class JDReactCookieModule extends ReactContextBaseJavaModule {

    /**
     * The app's side of the module.
     */
    public interface NativeCookieListener {
    }

    private final NativeCookieListener listener;

    public JDReactCookieModule(ReactApplicationContext reactContext, NativeCookieListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    public NativeCookieListener getListener() {
        return listener;
    }

    @Override
    public String getName() {
        return "JDReactCookieModule";
    }
}

/*
 * Exposes to React Native scripts, under the name getName returns, one method that reports the
 * user's language setting.
 */
package com.jd.jm.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meltatix.language.LanguageManager;

/**
 * Tells a script the user's language setting, e.g. "th_TH".
 */
public class THReactNativeLanguagesModule extends ReactContextBaseJavaModule {

    public THReactNativeLanguagesModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getLanguage(Callback success) {
        // The setting goes back through the success callback; there is no failure path.
        success.invoke(LanguageManager.getInstance().getUserLanguageConfig());
    }

    @Override
    public String getName() {
        // Scripts find the module by this exact string.
        return "THReactNativeLanguagesModule";
    }
}

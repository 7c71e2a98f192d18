/*
 * React Native module, registered as "RNI18n", that reports the device's languages to scripts.
 * getLanguages reads the configuration's locale list in its order of preference and passes the
 * callback an array of tags.
 */
package com.weltetia.jdreact.plugin.language;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;

import java.util.Locale;

/**
 * The device languages for scripts' i18n, as language tags ("th-TH"), first the preferred one.
 */
public class RNI18nModule extends ReactContextBaseJavaModule {

    public RNI18nModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getLanguages(Callback success) {
        WritableArray languages = Arguments.createArray();
        android.os.LocaleList locales = getReactApplicationContext().getResources().getConfiguration().getLocales();
        for (int i = 0; i < locales.size(); i++) {
            languages.pushString(toTag(locales.get(i)));
        }
        success.invoke(languages);
    }

    private static String toTag(Locale locale) {
        // Keeps only language and country, for example ("th", "TH") gives "th-TH" and ("en", "")
        // gives "en"; any script or variant is dropped.
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    @Override
    public String getName() {
        return "RNI18n";
    }
}

/*
 * Contract behind LanguageManager, resolved through the router. It stores and applies the user's
 * language, maps locales to integer type codes, supplies the supported locales, and tests language
 * strings for Thai, Chinese or English.
 */
package com.meltatix.language;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Locale;

/**
 * 国际化提供服务类
 */
public interface LanguageService {
    void setDefaultLanguageType(int defaultLanguageType);

    Context getUserLangConfig(Context context);

    int getLocalType(Locale locale);

    String getUserLanguageConfigStr();

    void saveAndUpdateUserLanguageConfig(Context context, String language);

    void initSupportLanguage(int... types);

    Locale getSystemLocale();

    Locale getUserLanguageLocale();

    String encodeLanguageTag(@NonNull Locale locale);

    boolean isThai(String local);

    boolean isChinese(String local);

    boolean isEnglish(String local);

    List<Locale> getDefaultLanguageConfig();
}

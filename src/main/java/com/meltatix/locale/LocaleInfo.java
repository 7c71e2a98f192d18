/*
 * Wraps a public Locale and gives its language tag through the shared LanguageManager service. It
 * also gives its language and full name as written in that language. copy produces a separate
 * instance with its own cloned Locale.
 */
package com.meltatix.locale;

import com.meltatix.language.LanguageManager;

import java.util.Locale;

public final class LocaleInfo implements Cloneable {
    public Locale locale;

    public String toLanguageTag(){
        return LanguageManager.getInstance().getLanguageService().encodeLanguageTag(locale);
    }

    /**
     * The locale is displayed in a locale built from its language alone. For example, fr-CA gives
     * "français", not "French".
     */
    public String getNativeLanguage() {
        Locale localeForLanguage = new Locale(locale.getLanguage());
        String displayLanguage = locale.getDisplayLanguage(localeForLanguage);
        return displayLanguage;
    }

    /**
     * Like getNativeLanguage, but includes the country and variant, for example "français
     * (Canada)" for fr-CA.
     */
    public String getNativeName() {
        Locale localeForLanguage = new Locale(locale.getLanguage());
        String displayName = locale.getDisplayName(localeForLanguage);
        return displayName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    /**
     * super.clone copies the field by reference, so the Locale is cloned separately. Otherwise the
     * copy would share the same Locale object. A null locale stays null.
     */
    public LocaleInfo copy() {
        try {
            LocaleInfo item = (LocaleInfo) super.clone();
            if(this.locale != null){
                item.locale = (Locale)this.locale.clone();
            }
            return item;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}

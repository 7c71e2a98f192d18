/*
 * Declares cookie operations whose defaults do nothing and return null or false, so
 * CookieManagerImpl and the manager from the web service override only what they use.
 */
package com.obdanor.process.cookie;

import android.content.Context;

import io.reactivex.Completable;

import java.util.List;

import okhttp3.Cookie;

public interface CookieManager2 {
    default String getCookiePin(String url) {return null;};

    default void clearCookies() {};

    /**
     * 同步cookie
     * @param context
     * @param cookies
     */

    default void saveCookies(Context context, List<Cookie> cookies) {
    }


    default Completable initCookie(String pin) {
        return null;
    }

    default boolean isCookieValid(String pin) {
        return false;
    }
}

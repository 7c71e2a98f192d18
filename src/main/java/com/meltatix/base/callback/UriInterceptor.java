package com.meltatix.base.callback;

import android.content.Context;
import android.net.Uri;

/**
 * Offered every app uri first; returns true when it handled the uri.
 */
public interface UriInterceptor {
    boolean match(Context context, Uri uri);

    /**
     * Offered an api call of another app (api name and its parameter) before it is turned into a
     * uri; returns true when it handled the call.
     */
    default boolean intercept(Context context, String api, String param) {
        return false;
    }
}

package com.meltatix.scheme;

import android.net.Uri;

import com.weltetia.amon.router.Router;

/**
 * Starts app uris: scheme and host of the app's router (e.g. jingmai://host/...).
 */
public class SchemeBuilder {

    public static Uri.Builder create() {
        return new Uri.Builder().scheme(Router.getScheme()).authority(Router.getHost());
    }

    public static Uri.Builder newBuilder() {
        return create();
    }
}

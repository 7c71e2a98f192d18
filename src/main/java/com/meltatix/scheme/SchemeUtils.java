package com.meltatix.scheme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltatix.base.callback.EventDispatcher;
import com.weltetia.amon.router.Router;

/**
 * Opening uris found in web pages.
 */
public class SchemeUtils {

    public static boolean isWebScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Opens a non-web uri: the app's own uris through its interceptors and router, others through
     * the system. True when something took it.
     */
    public static boolean openScheme(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.equals(uri.getScheme(), Router.getScheme())) {
            if (EventDispatcher.getInstance().dispatchUriMatch(activity, uri)) {
                return true;
            }
            return Router.open(activity, url) != null;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

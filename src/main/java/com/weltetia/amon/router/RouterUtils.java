package com.weltetia.amon.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Uri helpers of the router: bare route paths ("/Module/Page") are completed with the scheme and
 * host given to {@link Router#init}.
 */
public final class RouterUtils {

    private RouterUtils() {
    }

    /**
     * Parses a route or full URI. A path without scheme gets the router's scheme and host, so
     * "/a/b?x=1" and "jingmai://host/a/b?x=1" name the same route.
     */
    public static Uri parseUri(String raw) {
        if (raw == null) {
            raw = "";
        }
        raw = raw.trim();
        Uri uri = Uri.parse(raw);
        if (TextUtils.isEmpty(uri.getScheme())) {
            String path = raw.startsWith("/") ? raw : "/" + raw;
            uri = Uri.parse(Router.getScheme() + "://" + Router.getHost() + path);
        }
        return uri;
    }

    /**
     * The table key of a route: its path, case-insensitive, without a trailing slash.
     */
    static String routeKey(String route) {
        String path = route;
        if (route.contains("://") || route.contains("?")) {
            path = parseUri(route).getPath();
        }
        if (path == null) {
            return "";
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * Copies the query parameters of a URI into a Bundle as strings.
     */
    public static Bundle toBundle(Uri uri) {
        Bundle bundle = new Bundle();
        if (uri == null || uri.isOpaque()) {
            return bundle;
        }
        for (String key : uri.getQueryParameterNames()) {
            bundle.putString(key, uri.getQueryParameter(key));
        }
        return bundle;
    }
}

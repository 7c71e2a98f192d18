package com.meltatix.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meltatix.base.callback.UriInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands app uris to the handler registered for their path ("/sysmessage"), or, for a key without
 * a slash, for their host ("rn"). The handler gets the uri's "param" query value.
 */
public class SchemeRouter implements UriInterceptor {

    /**
     * Handles one app uri.
     */
    public interface RouteHandler {
        void handle(Context context, Uri uri, String param);
    }

    private final Map<String, RouteHandler> routes = new ConcurrentHashMap<>();

    public SchemeRouter register(String key, RouteHandler handler) {
        routes.put(key, handler);
        return this;
    }

    public SchemeRouter addRoute(String key, RouteHandler handler) {
        return register(key, handler);
    }

    @Override
    public boolean match(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        RouteHandler handler = null;
        if (!TextUtils.isEmpty(uri.getPath())) {
            handler = routes.get(uri.getPath());
        }
        if (handler == null && !TextUtils.isEmpty(uri.getHost())) {
            handler = routes.get(uri.getHost());
        }
        if (handler == null) {
            return false;
        }
        handler.handle(context, uri, uri.isHierarchical() ? uri.getQueryParameter("param") : null);
        return true;
    }
}

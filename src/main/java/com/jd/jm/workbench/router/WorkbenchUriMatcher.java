/*
 * Lets a SchemeRouter decide each URI the EventDispatcher passes in; WorkbenchApp.onCreate
 * registers it, and match returns the router's answer.
 */
package com.jd.jm.workbench.router;

import android.content.Context;
import android.net.Uri;

import com.meltatix.base.callback.UriInterceptor;
import com.meltatix.scheme.SchemeRouter;

/**
 * 拦截路由
 */
public class WorkbenchUriMatcher implements UriInterceptor {

    SchemeRouter router = new SchemeRouter();

    @Override
    public boolean match(Context context, Uri uri) {
        return router.match(context, uri);
    }
}

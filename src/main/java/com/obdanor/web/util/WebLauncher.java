package com.obdanor.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.amon.router.Router;

/**
 * Opens a URL in the app's web page (/JmWebview/JmSimpleWebActivity), signed in and with the
 * navigation bar.
 */
public class WebLauncher {

    public static void open(Context context, String url) {
        open(context, url, null, null);
    }

    /**
     * Opens a plugin's page: the plugin code goes to the page's bridge, the service name is the
     * title until the page sends its own.
     */
    public static void open(Context context, String url, String pluginCode, String serviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("pluginCode", pluginCode);
        bundle.putString("webtitleName", serviceName);
        launch(context, url, bundle);
    }

    /**
     * Opens the page of the service the key names.
     */
    public static void openWithKey(Context context, String url, String key) {
        open(context, url, key, null);
    }

    /**
     * Opens a page with a fixed title, reported under pageId.
     */
    public static void openWebPage(Context context, String url, String title, String pageId) {
        Bundle bundle = new Bundle();
        bundle.putString("webtitleName", TextUtils.isEmpty(title) ? null : title);
        bundle.putString("Zwx_PageId", pageId);
        launch(context, url, bundle);
    }

    private static void launch(Context context, String url, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        bundle.putString("webopenurl", url);
        bundle.putBoolean("webneedlogin", true);
        bundle.putBoolean("webneednavbar", true);
        Router.build(context, "/JmWebview/JmSimpleWebActivity")
                .with(bundle)
                .withFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigate();
    }
}

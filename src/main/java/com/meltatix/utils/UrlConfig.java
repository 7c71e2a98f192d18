package com.meltatix.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Addresses of the app's web pages. They are on the web host named by the setting (system
 * property) {@code standin.web.url}; {@link #init()} reads it.
 */
public class UrlConfig {
    public static final String WEB_URL_KEY = "standin.web.url";
    public static final String DEFAULT_WEB_URL = "http://127.0.0.1:18601";

    private static String webBase;

    public static void init() {
        String base = System.getProperty(WEB_URL_KEY, DEFAULT_WEB_URL);
        webBase = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static String base() {
        if (webBase == null) {
            init();
        }
        return webBase;
    }

    /**
     * The service market page.
     */
    public static String getMFwUrl() {
        return base() + "/h5/fw/market";
    }

    /**
     * The app's download page.
     */
    public static String getDownloadUrl() {
        return base() + "/h5/download";
    }

    /**
     * The page monitor script that web pages are given.
     */
    public static String getMonitorJsUrl() {
        return base() + "/h5/monitor.js";
    }

    /**
     * The rating page of a plugin app.
     */
    public static String getEvaluationUrl(String appId) {
        return base() + "/h5/evaluation?appId=" + Uri.encode(appId);
    }

    /**
     * The web host's start page.
     */
    public static String getHomeUrl() {
        return base() + "/h5/home";
    }

    public static String getHelpCenterUrl() {
        return base() + "/h5/help";
    }

    /**
     * Marks a page address as opened from the app (query parameter from=jmassist), once.
     */
    public static String toJmAssistUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("from=jmassist")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "from=jmassist";
    }
}

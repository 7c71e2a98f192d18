package com.obdanor.web.api;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings of a web view, passed on to the engine's own settings.
 */
public class JmWebSettings {

    private final WebSettings settings;

    public JmWebSettings(WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    /**
     * The system WebView has had no plugins since API 18, so there is nothing to set.
     */
    public void setPluginsEnabled(boolean enabled) {
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    /**
     * One of WebSettings.LOAD_*; -1 is LOAD_DEFAULT.
     */
    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    /**
     * The system WebView dropped the application cache in API 33, so there is nothing to set.
     */
    public void setAppCachePath(String path) {
    }

    /**
     * The system WebView dropped the application cache in API 33, so there is nothing to set.
     */
    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    /**
     * Applies to every web view of the app.
     */
    public void setWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    public void setBlockNetworkImage(boolean flag) {
        settings.setBlockNetworkImage(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        settings.setDatabaseEnabled(flag);
    }
}

package com.obdanor.web.api;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

/**
 * A web view of the app, whatever engine draws it: the page's view for the containers, the
 * controllers and the listeners.
 */
public interface IJmWebView {

    void loadUrl(String url);

    /**
     * Whether the X5 engine draws this view (false for the system WebView).
     */
    boolean isX5();

    /**
     * Scrolls the page back to its top.
     */
    void backToTop();

    JmWebSettings getWebSettings();

    /**
     * Runs a script in the page; a "javascript:" prefix is allowed.
     */
    void evaluateJavascript(String javascript);

    void addJavascriptInterface(Object object, String name);

    void setLayerType(int layerType, Paint paint);

    Activity getActivity();

    boolean canGoBack();

    void goBack();

    /**
     * Hands the files the user picked (null when cancelled) to the page's file input.
     */
    void onFileChooserResult(Uri[] uris);

    String getUrl();

    void reload();

    void onResume();

    void onPause();

    void destroy();

    void setVisibility(int visibility);

    void setWebViewListener(WebViewListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);

    /**
     * What the user last pressed on.
     */
    JmHitTestResult getJmHitTestResult();
}

package com.obdanor.web.api;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Told what a web view's page does: loading, title, progress, errors and file choosing.
 */
public interface WebViewListener {

    /**
     * Returns true when the listener takes the URL over, so the view does not load it.
     */
    boolean shouldOverrideUrlLoading(IJmWebView view, String url);

    void onPageFinished(IJmWebView view, String url);

    void onReceivedTitle(IJmWebView view, String title);

    default void onPageStarted(IJmWebView view, String url) {
    }

    default void onLoadResource(IJmWebView view, String url) {
    }

    /**
     * A resource of the page arrived: its uri, its type and its file extension.
     */
    default void onResourceReceived(IJmWebView view, Uri uri, int type, String ext) {
    }

    /**
     * Returns true when the listener answers filePathCallback itself.
     */
    boolean onShowFileChooser(IJmWebView view, ValueCallback<Uri[]> filePathCallback, JmFileChooserParams fileChooserParams);

    void onProgressChanged(IJmWebView view, int newProgress);

    void onReceivedError(IJmWebView view, int errorCode, CharSequence description, String failingUrl);

    default void onReceivedHttpError(IJmWebView view, Uri url, int statusCode, String reasonPhrase) {
    }

    default void onConsoleLog(IJmWebView view, String message) {
    }

    /**
     * Called for every request the page makes; it cannot change the request.
     */
    default void shouldInterceptRequest(IJmWebView view, String url) {
    }
}

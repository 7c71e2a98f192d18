/*
 * Implements every WebViewListener callback as a no-op, and both boolean callbacks return false,
 * so a subclass need only override the events it uses.
 */
package com.jm.web.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.obdanor.web.api.IJmWebView;
import com.obdanor.web.api.JmFileChooserParams;
import com.obdanor.web.api.WebViewListener;

/**
 * 空实现的 WebViewListener
 */
public class EmptyWebViewListener implements WebViewListener {
    @Override
    public boolean shouldOverrideUrlLoading(IJmWebView view, String url) {
        // Returning false leaves the navigation to the web view instead of claiming the URL here.
        return false;
    }

    @Override
    public void onPageFinished(IJmWebView view, String url) {

    }

    @Override
    public void onReceivedTitle(IJmWebView view, String title) {
    }

    @Override
    public void onPageStarted(IJmWebView view, String url) {
    }

    @Override
    public void onLoadResource(IJmWebView view, String url) {

    }

    @Override
    public void onResourceReceived(IJmWebView view, Uri uri, int type, String ext) {

    }

    @Override
    public boolean onShowFileChooser(IJmWebView view, ValueCallback<Uri[]> filePathCallback, JmFileChooserParams fileChooserParams) {
        // Returning false reports that no file chooser was shown for this request.
        return false;
    }

    @Override
    public void onProgressChanged(IJmWebView view, int newProgress) {

    }

    @Override
    public void onReceivedError(IJmWebView webView, int errorCode, CharSequence description, String failingUrl) {

    }
}

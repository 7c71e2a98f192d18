/*
 * Adapts the platform WebView to the app's IJmWebView interface. Two inner clients, installed in
 * the constructor, turn WebViewClient and WebChromeClient callbacks into calls on one optional
 * WebViewListener. When no listener is set, each callback does nothing extra or keeps the default
 * behaviour. The file chooser is split across two calls: onShowFileChooser stores the page's
 * callback, and onFileChooserResult answers it later.
 */
package com.jm.web.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jm.web.webview.DownloadHandler;
import com.obdanor.web.api.IJmWebView;
import com.obdanor.web.api.JmFileChooserParams;
import com.obdanor.web.api.JmHitTestResult;
import com.obdanor.web.api.JmWebSettings;
import com.obdanor.web.api.WebViewListener;
import com.web.flavor.WebViewHelper;

/**
 * The system WebView as the app's web view: passes the page's events to its WebViewListener,
 * hands downloads to DownloadHandler and SSL errors to WebViewHelper.
 */
public class SystemWebView extends WebView implements IJmWebView {

    /**
     * May be null; every callback checks it, and setWebViewListener can replace it at any time.
     */
    private WebViewListener listener;
    private JmWebSettings settings;
    /**
     * Cleared after its answer, so a later onFileChooserResult with no new chooser does nothing.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    public SystemWebView(Context context) {
        super(context);
        // The clients are installed here so every instance forwards events from its first load on.
        setWebViewClient(new Client());
        setWebChromeClient(new ChromeClient());
        setDownloadListener(new DownloadHandler(context));
    }

    @Override
    public boolean isX5() {
        return false;
    }

    @Override
    public void backToTop() {
        // Scrolls the view itself to its origin, the top-left corner of the content.
        scrollTo(0, 0);
    }

    @Override
    public JmWebSettings getWebSettings() {
        // Created on first use and then reused, so callers share one wrapper over getSettings().
        if (settings == null) {
            settings = new JmWebSettings(getSettings());
        }
        return settings;
    }

    @Override
    public void evaluateJavascript(String javascript) {
        // A null callback discards the script's result.
        evaluateJavascript(javascript, null);
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        // Walks the chain of wrapped base contexts until it finds an Activity. It returns null
        // when the view was built from a non-Activity context such as the application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onFileChooserResult(Uri[] uris) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(uris);
            fileChooserCallback = null;
        }
    }

    @Override
    public void setWebViewListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public JmHitTestResult getJmHitTestResult() {
        HitTestResult result = getHitTestResult();
        // Without a hit result, reports the unknown type with no extra data rather than null.
        if (result == null) {
            return new JmHitTestResult(HitTestResult.UNKNOWN_TYPE, null);
        }
        return new JmHitTestResult(result.getType(), result.getExtra());
    }

    private class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returns false when there is no listener, which lets the WebView load the URL itself.
            return listener != null && listener.shouldOverrideUrlLoading(SystemWebView.this, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (listener != null) {
                listener.onPageStarted(SystemWebView.this, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onPageFinished(SystemWebView.this, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (listener != null) {
                listener.onLoadResource(SystemWebView.this, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (listener != null) {
                listener.shouldInterceptRequest(SystemWebView.this, request.getUrl().toString());
            }
            // The listener is only notified; returning null always lets the WebView fetch the
            // resource normally.
            return null;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failed page counts; a failed image or script leaves the page as it is.
            if (listener != null && request.isForMainFrame()) {
                listener.onReceivedError(SystemWebView.this, error.getErrorCode(), error.getDescription(),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            if (listener != null) {
                // Unlike onReceivedError, this is forwarded for every failed request, not just the
                // main frame.
                listener.onReceivedHttpError(SystemWebView.this, request.getUrl(), response.getStatusCode(),
                        response.getReasonPhrase());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors skip the listener; they are passed, with the handler, to
            // WebViewHelper.handleSslError.
            WebViewHelper.handleSslError(view.getContext(), handler, error);
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (listener != null) {
                listener.onProgressChanged(SystemWebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (listener != null) {
                listener.onReceivedTitle(SystemWebView.this, title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (listener != null) {
                listener.onConsoleLog(SystemWebView.this, consoleMessage.message());
            }
            // The default result is returned, so console messages keep their default handling
            // after the listener sees them.
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The page's callback is answered once, by onFileChooserResult of the view that got the files.
            fileChooserCallback = filePathCallback;
            // With no listener, false tells the WebView that no chooser is shown.
            if (listener == null) {
                return false;
            }
            // The listener gets only the page's accept types, wrapped in JmFileChooserParams. Its
            // return value tells the WebView whether it will answer the callback.
            return listener.onShowFileChooser(SystemWebView.this, filePathCallback,
                    new JmFileChooserParams(fileChooserParams.getAcceptTypes()));
        }
    }
}

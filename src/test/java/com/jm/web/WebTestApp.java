package com.jm.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obdanor.app.JmApplication;
import com.weltetia.amon.router.Router;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app with the router's tables and the web module only (the other modules are not started),
 * and a page file the tests load.
 */
public class WebTestApp extends JmApplication {

    @Override
    public void onCreate() {
        Router.init(this, "jingmai", "www.mall.example");
        new JmWebviewApp().onCreate(this);
    }

    @Override
    public void onTerminate() {
        // Only the web module was started, and it keeps nothing to stop.
    }

    @Override
    public void checkPush(android.content.Context context) {
        // The message module (and its push client) is not started here.
    }

    /**
     * Writes a small page to the app's cache and returns its file URL.
     */
    public static String pageUrl(android.content.Context context, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("<html><head><title>" + name + "</title></head><body>page</body></html>");
        }
        return "file://" + file.getAbsolutePath();
    }

    /**
     * What a page's file input asks for: files of these types, several at once.
     */
    public static WebChromeClient.FileChooserParams fileChooserParams(String... types) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return types; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public android.content.Intent createIntent() { return null; }
        };
    }

    /**
     * The engine's WebView inside a JmWebView (or any view group).
     */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

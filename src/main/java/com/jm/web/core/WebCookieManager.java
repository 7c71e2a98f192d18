package com.jm.web.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.obdanor.process.cookie.CookieManager2;

import java.util.List;

import okhttp3.Cookie;

/**
 * The cookie store of the system WebView: the app's session cookies are written into it so that
 * pages load signed in.
 */
public class WebCookieManager implements CookieManager2 {

    /**
     * The WebView's cookie header for the URL (a bare host is read as https), or null when it holds
     * none.
     */
    @Override
    public String getCookiePin(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Writes each cookie under its own domain, so the WebView sends it to that domain and its
     * subdomains.
     */
    @Override
    public void saveCookies(Context context, List<Cookie> cookies) {
        if (cookies == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            String scheme = cookie.secure() ? "https://" : "http://";
            cookieManager.setCookie(scheme + cookie.domain() + cookie.path(), cookie.toString());
        }
        cookieManager.flush();
    }
}

package com.jm.web.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.jm.web.login.JmLoginUrlMatchResult;
import com.obdanor.process.cookie.CookieManagerImpl;

import java.util.List;

/**
 * Decides how a page URL that needs the user's session is handled (the codes of
 * JmLoginUrlMatchResult):
 * <ul>
 * <li>0: not intercepted, the URL loads as it is;</li>
 * <li>1: a login page (an entry of the white list) is asked for: sync the session's cookies into
 * the web view, then load the page the login would return to;</li>
 * <li>2: as 1, for a login page asked for again after one was already answered;</li>
 * <li>3: a login page is asked for while the web view already holds the session: load the
 * return page at once;</li>
 * <li>4: a page of a vertical domain (an entry of the black list) while the web view holds no
 * session: sync the cookies, then load the URL again.</li>
 * </ul>
 */
public class WebInterceptHelper {

    /**
     * The query parameters a login page names its return page with, in the order they are read.
     */
    private static final String[] RETURN_URL_KEYS = {"returnurl", "ReturnUrl", "returnUrl", "url"};

    public static JmLoginUrlMatchResult shouldIntercept(String scheme, String url, Uri uri, List<String> whiteList,
                                                        boolean redirected, List<String> blackList, String pin) {
        JmLoginUrlMatchResult result = new JmLoginUrlMatchResult();
        String loginEntry = matchPrefix(url, whiteList);
        if (loginEntry != null) {
            String target = returnUrl(uri);
            if (TextUtils.isEmpty(target)) {
                return result;
            }
            result.matchUrl = loginEntry;
            result.targetUrl = target;
            if (hasSession(pin)) {
                result.code = 3;
            } else {
                result.code = redirected ? 2 : 1;
            }
            return result;
        }
        String domain = matchDomain(uri.getHost(), blackList);
        if (domain != null && !hasSession(pin)) {
            result.code = 4;
            result.matchUrl = domain;
            result.targetUrl = url;
        }
        return result;
    }

    private static boolean hasSession(String pin) {
        return !TextUtils.isEmpty(pin) && CookieManagerImpl.getInstance().isCookieValid(pin);
    }

    /**
     * The entry the URL starts with, both compared without their scheme and ignoring case.
     */
    static String matchPrefix(String url, List<String> entries) {
        if (entries == null) {
            return null;
        }
        String bare = stripScheme(url).toLowerCase();
        for (String entry : entries) {
            if (!TextUtils.isEmpty(entry) && bare.startsWith(stripScheme(entry).toLowerCase())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The entry that is the host or a parent domain of it.
     */
    static String matchDomain(String host, List<String> entries) {
        if (entries == null || TextUtils.isEmpty(host)) {
            return null;
        }
        host = host.toLowerCase();
        for (String entry : entries) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String domain = entry.toLowerCase();
            if (domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return entry;
            }
        }
        return null;
    }

    private static String stripScheme(String url) {
        int index = url.indexOf("://");
        return index >= 0 ? url.substring(index + 3) : url;
    }

    private static String returnUrl(Uri uri) {
        for (String key : RETURN_URL_KEYS) {
            String value = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}

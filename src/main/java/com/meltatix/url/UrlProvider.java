package com.meltatix.url;

import com.meltatix.utils.UrlConfig;

/**
 * The page opened when a protocol names no page of its own: the web host's start page.
 */
public class UrlProvider {
    public static String getDefaultUrl() {
        return UrlConfig.getHomeUrl();
    }
}

/*
 * Fallback for links that no protocol handler accepts: the URL is URL-decoded as UTF-8 and then
 * opened in a web view.
 */
package com.obdanor.mutualcenter.exception;

import android.content.Context;

import com.obdanor.web.util.WebLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 找不到正确的协议时回调{@link NotFindMutualProtocol}
 */
public class NotFindMutualProtocol {

    /**
     * 默认施行webview启动url
     *
     * @param context context
     * @param url     url
     */
    public static void handler(Context context, String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
            WebLauncher.open(context, url);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            // When decoding throws, url was never reassigned, so the original, still-encoded
            // string is opened instead.
            WebLauncher.open(context, url);
        }
    }
}

package com.jm.web.helper;

import com.alibaba.fastjson.JSON;
import com.obdanor.web.api.IJmWebView;

/**
 * Scripts the app puts into its pages.
 */
public class WebScriptHelper {

    /**
     * Sets window[name] to the string value in the page.
     */
    public static void injectWindowVariable(IJmWebView webView, String name, String value) {
        if (webView == null) {
            return;
        }
        webView.evaluateJavascript("window[" + JSON.toJSONString(name) + "]=" + JSON.toJSONString(value) + ";");
    }

    /**
     * The page's name for a network type of NetUtil.getNetworkType.
     */
    public static String networkTypeName(int networkType) {
        switch (networkType) {
            case -1:
                return "none";
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            default:
                return "unknown";
        }
    }
}

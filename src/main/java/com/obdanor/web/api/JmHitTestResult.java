package com.obdanor.web.api;

/**
 * What the user pressed on in a page: a type (the values of android.webkit.WebView.HitTestResult)
 * and its extra (the link or image URL).
 */
public class JmHitTestResult {

    private final int type;
    private final String extra;

    public JmHitTestResult(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}

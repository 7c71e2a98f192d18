/*
 * Copies the address of a link that the user long-presses in a JmWebView to the clipboard and
 * confirms with a toast. A press on anything else returns false, so the view's own long-press
 * handling goes on.
 */
package com.jm.web.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.jm.web.R;
import com.jm.web.webview.JmWebView;
import com.obdanor.web.api.JmHitTestResult;

/**
 * A long press on a link of the page copies the link; a long press elsewhere is left to the page.
 */
public class WebViewLongClickListener implements View.OnLongClickListener {

    private final JmWebView webView;

    public WebViewLongClickListener(JmWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        JmHitTestResult result = webView.getJmHitTestResult();
        // With no hit result or an empty extra there is no address to copy.
        if (result == null || TextUtils.isEmpty(result.getExtra())) {
            return false;
        }
        int type = result.getType();
        // Only the two link types count; any other hit type, such as a bare image, falls through
        // unhandled.
        if (type != WebView.HitTestResult.SRC_ANCHOR_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        Context context = webView.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("url", result.getExtra()));
        Toast.makeText(context, R.string.web_link_copied, Toast.LENGTH_SHORT).show();
        // Returning true consumes the press, so nothing else reacts to it.
        return true;
    }
}

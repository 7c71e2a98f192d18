package com.jm.web.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.handler.base.BaseJsHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * "onShowFileChooser" ({"cert": the accepted types}), which {@link JmWebView} sends when a page's
 * file input opens: picks with the app's picker and hands the picked files, or null on a cancel,
 * to {@link JmWebView#onFileChooserResult}.
 */
public class FileChooserHandler extends BaseJsHandler {

    static final int REQUEST_CODE = 1202;

    private final JmWebView webView;

    public FileChooserHandler(JmWebView webView) {
        super(webView);
        this.webView = webView;
    }

    @Override
    protected boolean handle(String functionName, String functionParams, BridgeCallback callback) throws Exception {
        if (!"onShowFileChooser".equals(functionName)) {
            return super.handle(functionName, functionParams, callback);
        }
        // The input's "multiple" does not reach here, so several files may be picked.
        Matisse.from(getActivity()).choose(MimeType.ofImage()).a(true).a(9).c(REQUEST_CODE);
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return super.onActivityResult(requestCode, resultCode, data);
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            uris = new Uri[paths.size()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = Uri.fromFile(new File(paths.get(i)));
            }
        }
        webView.onFileChooserResult(uris);
        return true;
    }
}

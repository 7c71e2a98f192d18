package com.jm.web.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.handler.base.BaseJsHandler;

/**
 * "onShowFileChooser" ({"cert": the accepted types}), which {@link JmWebView} sends when a page's
 * file input opens: picks files of those types with the system's picker and hands the picked
 * files, or null on a cancel, to {@link JmWebView#onFileChooserResult}.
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
        String accept = JSON.parseObject(functionParams).getString("cert");
        getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra(Intent.EXTRA_MIME_TYPES, accept.isEmpty() ? null : accept.split(",")), REQUEST_CODE);
        return true;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return super.onActivityResult(requestCode, resultCode, data);
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            uris = clip == null ? new Uri[]{data.getData()} : new Uri[clip.getItemCount()];
            for (int i = 0; clip != null && i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
        }
        webView.onFileChooserResult(uris);
        return true;
    }
}

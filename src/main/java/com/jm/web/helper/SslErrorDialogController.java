package com.jm.web.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import com.jm.web.R;

/**
 * Asks the user whether a page whose certificate failed may load anyway. Without a screen to ask
 * on, the page is refused.
 */
public class SslErrorDialogController {

    private final Context context;

    public SslErrorDialogController(Context context) {
        this.context = context;
    }

    /**
     * Shows the question for this error; empty texts take the default ones. Only "continue"
     * proceeds; closing the dialog in any other way cancels the load.
     */
    public void configure(SslError error, final SslErrorHandler handler, String title, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            handler.cancel();
            return;
        }
        String url = error != null ? error.getUrl() : "";
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.web_ssl_error_title) : title)
                .setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.web_ssl_error_msg, url) : message)
                .setPositiveButton(R.string.web_ssl_error_continue, (dialog, which) -> handler.proceed())
                .setNegativeButton(R.string.web_ssl_error_cancel, (dialog, which) -> handler.cancel())
                .setOnCancelListener(dialog -> handler.cancel())
                .show();
    }
}

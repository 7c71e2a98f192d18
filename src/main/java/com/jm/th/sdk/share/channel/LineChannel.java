/*
 * Sends the share text to Line through an ACTION_SEND chooser limited to Line's package, or toasts
 * that Line is missing; in both cases the hosting activity is finished right afterwards.
 */
package com.jm.th.sdk.share.channel;

import android.content.Intent;
import android.text.TextUtils;

public class LineChannel extends ShareChannel {

    @Override
    protected void doShare() {
        shareToLine();
    }

    public void shareToLine() {
        if (isAppInstalled("jp.naver.line.android")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Text and URL are joined with no separator, e.g. text "Look: " and URL u give "Look:
            // u"; an empty text sends only the URL.
            intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(shareInfo.getText()) ? shareInfo.getUrl() : (shareInfo.getText() + shareInfo.getUrl())));
            intent.setPackage("jp.naver.line.android");
            activity.startActivity(Intent.createChooser(intent, ""));
        } else {
            showNotInstalled("Line");
        }
        activity.finish();
    }

    @Override
    protected String getChannelName() {
        return "lineshare";
    }
}

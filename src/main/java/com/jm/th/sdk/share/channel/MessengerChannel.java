/*
 * Shares title, description, URL and image as a Messenger generic template when
 * MessengerShare.canShow allows it, otherwise toasts that Messenger is missing; the hosting
 * activity is finished in both branches.
 */
package com.jm.th.sdk.share.channel;

import android.net.Uri;
import android.text.TextUtils;

import com.jm.th.sdk.share.wrapper.MessengerShare;

public class MessengerChannel extends ShareChannel {

    @Override
    protected void doShare() {
        shareToMessenger();
    }

    private void shareToMessenger() {
        String imageUrl = shareInfo.getImageUrl();

        if (MessengerShare.canShow()) {
            // A null or empty image URL becomes a Uri of the empty string rather than null.
            MessengerShare.shareGenericTemplate(activity, shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getUrl(), Uri.parse(TextUtils.isEmpty(imageUrl) ? "" : imageUrl));
            activity.finish();
        } else {
            showNotInstalled("Messenger");
            activity.finish();
        }
    }

    @Override
    protected String getChannelName() {
        return "messengershare";
    }
}

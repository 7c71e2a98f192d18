/*
 * Checks that a package starting with com.twitter.android is installed, toasting and finishing the
 * activity if not, then passes the title and URL to TwitterShare's composer together with the
 * channel callback. FacebookShare.init runs first on every attempt.
 */
package com.jm.th.sdk.share.channel;

import android.net.Uri;
import android.text.TextUtils;

import com.jm.th.sdk.share.wrapper.FacebookShare;
import com.jm.th.sdk.share.wrapper.TwitterShare;

public class TwitterChannel extends ShareChannel {

    @Override
    protected void doShare() {
        shareToTwitter();
    }

    private void shareToTwitter(){
        FacebookShare.init(activity);
        if (!isAppInstalled("com.twitter.android")) {
            showNotInstalled("Twitter");
            activity.finish();
            return;
        }

        shareWithUri(null);
    }

    private void shareWithUri(Uri uri) {
        if (activity == null || shareInfo == null){
            return;
        }
        try {
            String textContent = shareInfo.getTitle();
            if (!TextUtils.isEmpty(textContent)) {
                // Every asterisk is stripped from the title, e.g. "*Sale* now" becomes "Sale now".
                textContent = textContent.replaceAll("\\*", "");
            }
            TwitterShare.shareToComposer(activity, uri, textContent, shareInfo.getUrl(), listener);
        } catch (Exception e){
            if (listener != null) {
                listener.onFailure(e);
            }
            activity.finish();
        }
    }

    @Override
    protected String getChannelName() {
        return "twittershare";
    }
}

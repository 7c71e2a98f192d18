/*
 * Hands the share URL to the FacebookShare wrapper and maps its three outcomes onto the hosting
 * activity's ChannelCallback: success passes the post id through, cancel is reported as onComplete
 * and errors as onFailure. Each forward is skipped when the activity does not implement the
 * callback, and this class does not finish the activity itself.
 */
package com.jm.th.sdk.share.channel;

import com.jm.th.sdk.share.wrapper.FacebookShare;
import com.jm.th.sdk.share.wrapper.ShareCallback;

public class FacebookChannel extends ShareChannel {

    @Override
    protected void doShare() {
        shareToFacebook();
    }

    private void shareToFacebook() {
        FacebookShare.shareLink(activity, shareInfo.getUrl(), new ShareCallback() {
            @Override
            public void onSuccess(String postId) {
                if (listener != null) {
                    listener.onSuccess(postId);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(Exception e) {
                if (listener != null) {
                    listener.onFailure(e);
                }
            }
        });
    }

    @Override
    protected String getChannelName() {
        return "facebookshare";
    }
}

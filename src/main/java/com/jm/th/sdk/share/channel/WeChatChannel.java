/*
 * Shares to WeChat friends or moments, chosen by setTargetType, with image bytes set through the
 * chainable setImageBytes. Both must be set before share(), since buildUrl reads getChannelName
 * and the default target is moments. doShare checks WeChat is installed and supported, toasting
 * and reporting onComplete otherwise; when available it prepares a runnable that hands ShareInfo,
 * target and bytes to WeChatHelper and finishes the activity.
 */
package com.jm.th.sdk.share.channel;

import com.jm.th.sdk.share.dispatch.WeChatHelper;

public class WeChatChannel extends ShareChannel {
    private boolean wechatFriends;
    private Runnable runnable;
    private byte[] imageBytes;

    @Override
    protected String getChannelName() {
        return wechatFriends ? "wechatshare" : "momentshare";
    }

    /**
     * type:Wxfriends Wxmoments
     */
    public void setTargetType(String type) {
        // Only the exact string "Wxfriends" selects friends; any other value, including null,
        // selects moments.
        if ("Wxfriends".equals(type)) {
            this.wechatFriends = true;
        } else {
            this.wechatFriends = false;
        }
    }

    public WeChatChannel setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
        return this;
    }

    @Override
    protected void doShare() {
        shareToWeChat(wechatFriends);
    }

    private void shareToWeChat(final boolean wechatFriends) {
        if (isWeChatAvailable()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    WeChatHelper.share(shareInfo, wechatFriends, imageBytes);
                    activity.finish();
                }
            };
        } else if (listener != null) {
            listener.onComplete();
        }
    }

    public boolean isWeChatAvailable() {
        if (!WeChatHelper.isInstalled()) {
            showNotInstalled("WeChat");
            return false;
        }
        if (!WeChatHelper.isSupported()) {
            showNotSupported("WeChat");
            return false;
        }
        return true;
    }
}

/*
 * Shares a web link through the Facebook ShareDialog and passes the dialog's outcome to a
 * ShareCallback. It takes the shared CallbackManager and the default mode from JDFacebookWrapper,
 * so JDFacebookWrapper.init must have run before shareLink is called. The hosting activity must
 * also forward its activity results to JDFacebookWrapper.onActivityResult, or the callbacks never
 * fire.
 */
package com.jm.th.sdk.share.wrapper;

import android.app.Activity;
import android.net.Uri;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShare extends JDFacebookWrapper {

    protected FacebookShare() {
        super(null);
    }

    /**
     * 分享网页链接，向Facebook发起分享。
     *
     * @param activity 运行上下文
     * @param url      分享链接
     * @param callback CallBack
     */
    public static void shareLink(Activity activity, String url, ShareCallback callback) {
        showShareDialog(activity, buildLinkContent(url), callback);
    }

    private static ShareLinkContent buildLinkContent(String shareUrl) {
        // The URL string is parsed as given, with no check on its scheme or whether it is empty.
        return new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
    }

    private static void showShareDialog(Activity activity, ShareContent shareContent,
                                        final ShareCallback callback) {

        // Maps each Facebook outcome to the matching ShareCallback method; with a null callback
        // every outcome is a no-op.
        FacebookCallback<Sharer.Result> innerCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleResult(result);
            }

            public void handleResult(Sharer.Result result) {
                if (callback != null) {
                    callback.onSuccess(result.getPostId());
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            // Only the message of the Facebook exception is passed on; its type and cause are
            // dropped.
            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    //FacebookException extends Exception
                    callback.onError(new Exception(error.getMessage()));
                }
            }
        };
        ShareDialog shareDialog = new ShareDialog(activity);
        // getInstance throws IllegalArgumentException if init was never called.
        shareDialog.registerCallback(getInstance().getCallbackManager(), innerCallback);
        // defaultMode is AUTOMATIC unless a subclass changes it.
        shareDialog.show(shareContent, defaultMode);
    }
}

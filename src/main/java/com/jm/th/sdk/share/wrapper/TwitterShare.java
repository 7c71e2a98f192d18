/*
 * Signs the user in to Twitter and then opens the tweet composer with an image and with text built
 * from a title and a link. shareToComposer needs TwitterWrapper.init to have created the shared
 * auth client. The hosting activity must pass its activity results to onActivityResult, or sign-in
 * cannot finish. The callback only learns whether sign-in succeeded and the composer opened; what
 * happens inside the composer arrives later as the broadcast actions that TwitterShareReceiver
 * handles.
 */
package com.jm.th.sdk.share.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.jm.th.sdk.share.channel.ShareChannel.ChannelCallback;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

public class TwitterShare extends TwitterWrapper {

    /**
     * 将自定义数据 分享至 Twitter 的SDK 代码实现
     *
     * @param activity 当前的Activity
     * @param imageUri 要分享的图片
     * @param title    用户输入的名称
     * @param link     用户输入的连接
     * @param callback 分享的回调
     */
    public static void shareToComposer(Activity activity, Uri imageUri, String title, String link,
                                       ChannelCallback callback) {

        if (authClient == null) {
            throw new IllegalArgumentException("Not Initialized TwitterAuthClient");
        }
        // Title and link go on separate lines; for title "Sale" and link "example" the text is
        // "Sale\nexample", and a null title turns into the text "null".
        final String richTextContent = title + "\n" + link;
        authClient.authorize(activity, new Callback<TwitterSession>() {


            @Override
            public void success(Result<TwitterSession> result) {
                // The composer gets the session manager's active session, not the session carried
                // in result.
                TwitterSession session =
                        TwitterCore.getInstance().getSessionManager().getActiveSession();
                Intent intent = new ComposerActivity.Builder(activity)
                        .session(session)
                        .image(imageUri)
                        .text(richTextContent)
                        .createIntent();
                activity.startActivity(intent);
                if (callback != null) {
                    // Success is reported as soon as the composer starts, with an empty id because
                    // no tweet exists yet.
                    callback.onSuccess("");
                }
            }

            @Override
            public void failure(TwitterException twitterException) {
                Log.e("JDTwitterShare", "shareForNativeComposer--> authorize failure " + twitterException.getMessage());
                if (callback != null) {
                    callback.onFailure(twitterException);
                }
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the shared auth client; nothing happens if TwitterWrapper.init has
        // not run.
        TwitterWrapper.handleActivityResult(requestCode, resultCode, data);
    }
}

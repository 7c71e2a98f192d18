/*
 * Turns the tweet composer's upload-success, upload-failure and cancel broadcasts into a debug log
 * line and a long toast showing the matching localized message. Any other action is ignored.
 */
package com.jm.th.sdk.share.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.jd.obdanor.R;

/**
 * @description: Twitter分享的广播接收器
 *
 */
public class TwitterShareReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns early when the intent or its action is missing, so no toast is shown.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String actionName = intent.getAction();
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(actionName)) {
            Log.d("TwitterShareReceiver", "Twitter onSuccess");
            Toast.makeText(context, context.getString(R.string.bundle_share_success), Toast.LENGTH_LONG).show();
        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(actionName)) {
            Log.d("TwitterShareReceiver", "Twitter onError");
            Toast.makeText(context, context.getString(R.string.bundle_share_failed), Toast.LENGTH_LONG).show();
        } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(actionName)) {
            Log.d("TwitterShareReceiver", "Twitter onCancel");
            Toast.makeText(context, context.getString(R.string.bundle_share_cancel), Toast.LENGTH_LONG).show();
        }
    }

}

// Stand-in for the Twitter kit's TwitterAuthClient: signs in through the Twitter app's single sign-on when the app is
// installed (its result gives the token, secret, user id and screen name); without it the web sign-in would need
// Twitter's servers, which are not reachable here, so the callback gets a failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    static final String TWITTER_PACKAGE = "com.twitter.android";
    static final int REQUEST_CODE = 140;

    private Callback<TwitterSession> pending;

    public TwitterAuthClient() {
        Twitter.getInstance();
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        try {
            activity.getPackageManager().getPackageInfo(TWITTER_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.failure(new TwitterException("Authorize failed: no Twitter app for single sign-on"));
            return;
        }
        pending = callback;
        Intent sso = new Intent().setComponent(new ComponentName(TWITTER_PACKAGE,
                "com.twitter.android.SingleSignOnActivity"))
                .putExtra("ck", Twitter.getInstance().getAuthConfig().getConsumerKey())
                .putExtra("cs", Twitter.getInstance().getAuthConfig().getConsumerSecret());
        activity.startActivityForResult(sso, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("tk") != null) {
            TwitterSession session = new TwitterSession(data.getStringExtra("tk"), data.getStringExtra("ts"),
                    data.getLongExtra("user_id", 0), data.getStringExtra("screen_name"));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            callback.success(new Result<>(session));
        } else {
            callback.failure(new TwitterException("Authorize failed."));
        }
    }
}

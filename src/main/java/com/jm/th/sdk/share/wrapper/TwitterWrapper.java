/*
 * Initializes the Twitter SDK once per process and holds the shared auth client used for sign-in
 * and for activity results. init runs under a double-checked lock and reads debugMode and
 * retryCount only at that moment, so both must be set before init to have any effect.
 */
package com.jm.th.sdk.share.wrapper;

import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * @description: Twitter分享的封装类
 */

public class TwitterWrapper {

    public static boolean debugMode;
    /**
     * Null until init runs; TwitterShare throws if it is still null.
     */
    protected static TwitterAuthClient authClient;

    /**
     * Read only inside init, as the argument given to DefaultLogger.
     */
    public static int retryCount = 3;

    public static int requestCode = -1;

    private static volatile TwitterWrapper instance;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (TwitterWrapper.class) {
                if (instance == null) {
                    Twitter.initialize(new TwitterConfig.Builder(context)
                            .logger(new DefaultLogger(retryCount))
                            .twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"))
                            .debug(debugMode)
                            .build());
                    instance = new TwitterWrapper();
                    authClient = new TwitterAuthClient();
                }
            }
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores results when init has not run.
        if (authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }
}

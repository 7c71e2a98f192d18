// Stand-in for the Twitter kit's TwitterCore: holds the session manager.
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        Twitter.getInstance();
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}

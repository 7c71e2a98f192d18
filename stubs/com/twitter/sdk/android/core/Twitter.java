// Stand-in for the Twitter kit's Twitter: the kit set up once for the app.
package com.twitter.sdk.android.core;

public class Twitter {

    private static volatile Twitter instance;

    final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static synchronized void initialize(TwitterConfig config) {
        if (instance == null) {
            instance = new Twitter(config);
        }
    }

    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public Logger getLogger() {
        return config.logger != null ? config.logger : new DefaultLogger(android.util.Log.DEBUG);
    }

    public TwitterAuthConfig getAuthConfig() {
        return config.authConfig;
    }

    /**
     * The kit's getContext(String) wraps the context per component; this stub returns the stored
     * context unwrapped.
     */
    public android.content.Context getContext() {
        return config.context;
    }
}

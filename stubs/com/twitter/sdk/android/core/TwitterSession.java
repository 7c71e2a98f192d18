// Stand-in for the Twitter kit's TwitterSession: a signed-in user with the token Twitter gave.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final String token;
    private final String secret;
    private final long userId;
    private final String userName;

    public TwitterSession(String token, String secret, long userId, String userName) {
        this.token = token;
        this.secret = secret;
        this.userId = userId;
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}

// Stand-in for the Twitter kit's TwitterException: a failed Twitter operation.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}

/*
 * Receives HTTP results; each method defaults to doing nothing.
 */
package com.meltatix.protocol.http;

public interface HttpListener {

    default void onSuccess(HttpResponse2 rm) {
    }

    default void onFailure(HttpResponse2 rm) {
    }

    default void onComplete(HttpResponse2 rm) {
    }

}

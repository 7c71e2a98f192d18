/*
 * Single-method callback that receives a response string, or null when the request failed.
 */
package com.jm.th.sdk.language;

/**
 * response callback
 */
public interface ResponseCallback {
    void onResponse(String response);
}

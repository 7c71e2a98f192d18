/*
 * Receives the FCM token from fetchFcmToken, or an empty string on failure.
 */
package com.jd.un.push.fcm.util;

public interface TokenListener {
    void onTokenReceived(String token);
}

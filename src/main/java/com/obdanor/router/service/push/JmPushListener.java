package com.obdanor.router.service.push;

import android.content.Context;

/**
 * Receives the push SDK's events.
 */
public interface JmPushListener {

    void onPushMessage(Context context, String message);

    void onClickMessage(Context context, String message, int badgeCount);

    void bindClientId();

    void unBindClientId();

    void onGetToken(Context context, String token);

    /**
     * A push notification was shown; listeners that do not care leave it.
     */
    default void onPushToken(Context context, String message) {
    }
}

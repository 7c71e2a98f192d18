/*
 * Calls into the push SDK: init hands it the listener for its events, and the other methods
 * register the device, handle its token and bind or unbind a client id.
 */
package com.obdanor.router.service.push;

import android.content.Context;

/**
 * Push service ("/JmPush/JdPushService").
 */
public interface IPushService {

    void init(Context context, JmPushListener listener);

    void onResume(Context context);

    void register(Context context);

    void tryCreateToken(Context context);

    void bindClientId(Context context, String clientId);

    void unBindClientId(Context context, String clientId);

    String getToken();

    void requestToken(Context context);

    void cleanJDPushPinAndDt(Context context);
}

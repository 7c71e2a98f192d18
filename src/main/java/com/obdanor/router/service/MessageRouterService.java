package com.obdanor.router.service;

import android.app.Activity;
import android.content.Context;

import com.obdanor.router.service.callback.ResultCallback;

/**
 * Message module service ("/JmMessageModule/MessageService").
 */
public interface MessageRouterService {

    /**
     * Checks the push state (registration, notification permission) and fixes what it can.
     */
    void checkPush(Context context);

    /**
     * Whether the chat (DD) message reminder is shown.
     */
    boolean isShowDDRemind();

    /**
     * Syncs the push on/off time range with the server.
     */
    void syncPushTime(ResultCallback<Void> callback);

    /**
     * The url of the "keep alive" message setting page.
     */
    String getAliveSetUrl();

    void notifyUnReadCountChanged(long app);

    void openAfterSales(Activity activity);

    /**
     * Whether now is inside the time range in which messages ring (outside the quiet time).
     */
    boolean isEffectiveTimeNow();

    /**
     * Whether messages of a type (1 chat, ...) ring.
     */
    boolean isSoundEnableAtType(int type);

    boolean isVibrateEnableAtType(int type);

    /**
     * The raw sound resource of a message type (0 for the default sound).
     */
    int getSoundResourceIdAtType(int type);

    /**
     * The activity that opens when a message notification is tapped.
     */
    Class<?> getPushHandleActivity();
}

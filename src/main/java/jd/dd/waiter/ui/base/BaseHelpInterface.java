package jd.dd.waiter.ui.base;

import android.content.Intent;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * What a screen hears from the IM service through {@link BaseHelper}.
 */
public interface BaseHelpInterface {
    /** A command of the IM service ("service.notify": what, obj1, obj2), e.g. 1024 logged in. */
    void onServiceCommand(int command, Object arg1, Object arg2);

    /** A packet the IM service received. */
    void onServiceReceivedPacket(BaseMessage msg);

    /** A packet the IM service sent. */
    void onServiceSentPacket(BaseMessage msg);

    /** A "local.notify" broadcast of the IM UI; its "key" extra tells what happened. */
    void onLocalLightweightNotify(Intent intent);
}

/*
 * Adds two steps to the base SDK notification: it asks DDNotification to show the unread message
 * for the pin, then posts a MessageInfo with the unread count to EventBus2 under a string tag. The
 * base notify runs first, so its behaviour is kept.
 */
package com.jm.dd.app;

import android.content.Context;

import com.jm.dd.notify.DDNotification;
import com.jm.th.sdk.message.MessageInfo;
import com.meltatix.event.EventBus2;

import jd.dd.waiter.Notifier;
import jd.dd.waiter.util.LogUtils;

public class DDNotifier extends Notifier {

    public DDNotifier(Context context) {
        super(context);
    }

    @Override
    public void notify(final String myPin, final int type, final String sellerId, final String displayName, final long allUnreadMsgCount, boolean isWorkGroup, String bizData) {
        super.notify(myPin, type, sellerId, displayName, allUnreadMsgCount, isWorkGroup, bizData);
        LogUtils.d("JMWORKSTATION","DDNotifier-->notify uid = " + myPin + "  id = " + type + "  title = " + sellerId + "  message = " + displayName + "  unreadMsgCount = "
                + allUnreadMsgCount + "  optionalIntent = " + isWorkGroup);
        // A new DDNotification is created on every call, from the context held by the base class.
        DDNotification.newInstance(context).tryNotify(myPin, type, displayName, allUnreadMsgCount);

        // The unread count is narrowed from long to int, so values above Integer.MAX_VALUE wrap
        // around.
        EventBus2.getInstance().post(new MessageInfo(2, (int) allUnreadMsgCount), "com.obdanor.SEND_MESSAGE");

    }
}

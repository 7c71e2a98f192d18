package jd.dd.waiter.ui.broadcast;

import android.content.Intent;

/**
 * Told the IM service's broadcasts: its notices ("service.notify") and the packets it passes on
 * ("packet.received"), each with its "what" code.
 */
public interface IDDBroadcastListener {
    void onServiceNotify(int what, Intent intent);

    void onServiceReveived(int what, Intent intent);
}

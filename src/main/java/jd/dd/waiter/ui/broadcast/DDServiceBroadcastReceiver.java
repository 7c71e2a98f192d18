/*
 * Routes the IM service's broadcasts to one listener. A "service.notify" intent goes to
 * onServiceNotify and a "packet.received" intent goes to onServiceReveived.
 */
package jd.dd.waiter.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the IM service's broadcasts to its listener by action, with their "what" code.
 */
public class DDServiceBroadcastReceiver extends BroadcastReceiver {
    private final IDDBroadcastListener mListener;

    public DDServiceBroadcastReceiver(IDDBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null || intent == null) {
            return;
        }
        // A missing "what" extra reads as 0. Intents with any other action are dropped.
        int what = intent.getIntExtra("what", 0);
        if ("service.notify".equals(intent.getAction())) {
            mListener.onServiceNotify(what, intent);
        } else if ("packet.received".equals(intent.getAction())) {
            mListener.onServiceReveived(what, intent);
        }
    }
}

/*
 * Registers two local-broadcast receivers on the application context in the constructor and
 * forwards each broadcast to the listener until destroy clears the listener and unregisters both.
 * Service broadcasts are sorted by their "what" code and the type of obj1 into a received packet,
 * a sent packet, or a general command. The listener stays referenced until destroy is called.
 */
package jd.dd.waiter.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * Passes the IM service's broadcasts to a screen until {@link #destroy()}: "service.notify"
 * (a received packet, code NOTIFY_PACKET_RECEIVED, a sent or failed one, NOTIFY_PACKET_SENT, or
 * another command) and the UI's "local.notify".
 */
public class BaseHelper {
    private final Context mContext;
    /**
     * Not final, so destroy can clear it. Each receiver reads it once into a local variable, so
     * the null check and the call use the same value.
     */
    private BaseHelpInterface mListener;

    private final BroadcastReceiver mServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseHelpInterface listener = mListener;
            if (listener == null) {
                return;
            }
            // A missing "what" extra reads as 0, which lands in onServiceCommand.
            int what = intent.getIntExtra("what", 0);
            Serializable obj1 = intent.getSerializableExtra("obj1");
            Serializable obj2 = intent.getSerializableExtra("obj2");
            // A packet code whose obj1 is not a BaseMessage falls through to onServiceCommand; for
            // example, NOTIFY_PACKET_RECEIVED with a null obj1 gives onServiceCommand(what, null,
            // obj2).
            if (what == BaseMessageProcessor.NOTIFY_PACKET_RECEIVED && obj1 instanceof BaseMessage) {
                listener.onServiceReceivedPacket((BaseMessage) obj1);
            } else if (what == BaseMessageProcessor.NOTIFY_PACKET_SENT && obj1 instanceof BaseMessage) {
                listener.onServiceSentPacket((BaseMessage) obj1);
            } else {
                listener.onServiceCommand(what, obj1, obj2);
            }
        }
    };

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseHelpInterface listener = mListener;
            if (listener != null) {
                listener.onLocalLightweightNotify(intent);
            }
        }
    };

    public BaseHelper(Context context, BaseHelpInterface listener) {
        // Uses the application context, so the helper holds no reference to the screen's own
        // context.
        mContext = context.getApplicationContext();
        mListener = listener;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
        manager.registerReceiver(mServiceReceiver, new IntentFilter("service.notify"));
        manager.registerReceiver(mLocalReceiver, new IntentFilter("local.notify"));
    }

    /** Stops passing broadcasts on. */
    public void destroy() {
        // Cleared before unregistering, so any broadcast still being delivered finds no listener
        // and is dropped.
        mListener = null;
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
        manager.unregisterReceiver(mServiceReceiver);
        manager.unregisterReceiver(mLocalReceiver);
    }
}

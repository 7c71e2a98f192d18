package jd.dd.waiter.processor;

import android.content.Context;
import android.content.Intent;

import jd.dd.DDApp;
import jd.dd.network.tcp.MessageProcessor;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;

/**
 * Base of the business processors registered with the Dispatcher: gives them the app context,
 * the pin of the waiter a packet is for, and the broadcast that tells the UI about a packet.
 */
public abstract class BaseMessageProcessor implements MessageProcessor {
    /** "what" of the service.notify broadcast that carries a processed down packet in obj1. */
    public static final int NOTIFY_PACKET_RECEIVED = 1001;
    /** "what" of the service.notify broadcast that carries a sent (or failed) up packet in obj1. */
    public static final int NOTIFY_PACKET_SENT = 1002;

    protected String TAG = getClass().getSimpleName();

    protected final Context context = DDApp.getApplication();

    /** The pin of the waiter the packet was sent to. */
    protected String pickOutMyPin(BaseMessage packet) {
        return packet == null || packet.to == null ? null : packet.to.pin;
    }

    /** Tells the UI (service.notify listeners) about the packet. */
    protected void sendBroadcast(BaseMessage packet) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", NOTIFY_PACKET_RECEIVED);
        intent.putExtra("obj1", packet);
        AppConfig.getInst().sendExBroadcast(intent);
    }
}

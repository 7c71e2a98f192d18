/*
 * Handles "set_label" packets by wrapping the down_set_label body in a LabelRunnable and queuing
 * it on the database queue keyed by the packet's to.pin.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.LabelRunnable;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_label;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 给访客打标签消息
 */
public class SetLablesMessageProcessor extends BaseMessageProcessor {


    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_label");
    }

    @Override
    public void process(BaseMessage packet) {
        // An instanceof guard drops packets that share the type string but are not down_set_label
        // objects, so the cast below is never reached for them.
        if(!(packet instanceof down_set_label)){
            return;
        }
        final String myPin= pickOutMyPin(packet);
        down_set_label.Body body = ((down_set_label) packet).body;
        LabelRunnable runnable = new LabelRunnable(context, myPin, body);
        ContentDatabaseManager.getInstance().post(myPin, runnable);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }
}

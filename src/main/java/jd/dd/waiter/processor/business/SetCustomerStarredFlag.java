/*
 * Handles "set_customer_starred_flag" packets that are really down_set_customer_starred_flag
 * objects and were not sent from the configured server. It queues a SetFilterRunnable with the
 * packet on the database queue keyed by the sender's pin.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.SetFilterRunnable;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 设置客户星标
 */
public class SetCustomerStarredFlag extends BaseMessageProcessor {
    @Override
    public boolean accept(final BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_customer_starred_flag");
    }

    @Override
    public void process(final BaseMessage packet) {
        // A packet with the right type string but a different class is ignored, so the cast below
        // cannot fail.
        if (!(packet instanceof down_set_customer_starred_flag)) {
            return;
        }

        // Packets whose sender is the configured server id are skipped, so only packets from
        // another pin are applied.
        if (TextUtils.equals(packet.from.pin, ConfigCenter.getServer())) {
            return;
        }
        final String pin = packet.from.pin;
        ContentDatabaseManager.getInstance().post(pin, new SetFilterRunnable(
                        context, pin, (down_set_customer_starred_flag) packet));
    }

    @Override
    protected String pickOutMyPin(final BaseMessage packet) {
        // It mirrors process: from.pin is the account pin unless the server sent the packet, in
        // which case to.pin is used.
        if (TextUtils.equals(packet.from.pin, ConfigCenter.getServer())) {
            return packet.to.pin;
        }
        return packet.from.pin;
    }
}

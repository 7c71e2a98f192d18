/*
 * Builds an "iq_system_time_get" request, which carries no body.
 */
package jd.dd.network.tcp.protocol.up;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * iq_system_time_get消息
 */

public class iq_system_time_get extends BaseMessage {
    private static final long   serialVersionUID = 1L;

    private static final String TAG = iq_system_time_get.class.getSimpleName();

    /**
     * The no-argument form leaves every inherited field at its default.
     */
    public iq_system_time_get() {

    }

    public iq_system_time_get(String messageId, String token, String socket_id) {
        super(messageId, token, 0, null, socket_id, null, null, "iq_system_time_get", null);
    }

    /**
     * Only delegates, so the output is the same as BaseMessage.toJson.
     */
    @Override
    public String toJson() {
        return super.toJson();
    }
}

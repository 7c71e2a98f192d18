package jd.dd.network.tcp.protocol.up;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Upstream "get_waiter_info" request of the waiter; it carries no body.
 */
public class get_waiter_info extends BaseMessage {

    public get_waiter_info() {
        super();
    }

    public get_waiter_info(String messageId, String aid, String pin) {
        super(messageId, aid, 0, null, pin, null, null, "get_waiter_info", null);
    }
}

package jd.dd.network.tcp.protocol.up;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Upstream "get_user_info" request of the waiter; it carries no body.
 */
public class get_user_info extends BaseMessage {

    public get_user_info() {
        super();
    }

    public get_user_info(String messageId, String aid, String pin) {
        super(messageId, aid, 0, null, pin, null, null, "get_user_info", null);
    }
}

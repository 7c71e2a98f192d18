package jd.dd.network.tcp.protocol.up;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Upstream "all_black_list" request of the waiter; it carries no body.
 */
public class all_black_list extends BaseMessage {

    public all_black_list() {
        super();
    }

    public all_black_list(String messageId, String aid, String pin) {
        super(messageId, aid, 0, null, pin, null, null, "all_black_list", null);
    }
}

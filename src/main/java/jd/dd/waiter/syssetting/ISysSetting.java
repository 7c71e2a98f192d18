package jd.dd.waiter.syssetting;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Handles one system setting (get_sys_setting answer) of the waiter.
 */
public interface ISysSetting {
    /** @return true when the packet was fully handled and no other setting needs to see it */
    boolean handleAtBasePacket(BaseMessage msg);
}

package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Picks the down packets a collector or listener wants.
 */
public interface PacketFilter {
    boolean accept(BaseMessage packet);
}

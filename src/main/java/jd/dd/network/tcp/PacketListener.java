package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Gets every down packet the connection receives, on a consumer thread.
 */
public interface PacketListener {
    void processPacket(BaseMessage packet);
}

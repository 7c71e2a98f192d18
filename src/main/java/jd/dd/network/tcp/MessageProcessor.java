package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Handles the down packets it accepts (store them, update state, tell the UI). Registered with the
 * {@link Dispatcher}.
 */
public interface MessageProcessor {
    boolean accept(BaseMessage packet);

    void process(BaseMessage packet);
}

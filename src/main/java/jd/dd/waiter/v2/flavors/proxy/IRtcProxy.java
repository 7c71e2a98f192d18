package jd.dd.waiter.v2.flavors.proxy;

/**
 * The audio/video call module as the chat plugins see it.
 */
public interface IRtcProxy {
    /** A call is going on, so no other may start. */
    boolean isOnCall();
}

package jd.dd.waiter.v2.flavors.proxy;

/**
 * The big-emoticon module as the chat input panel holds it.
 */
public interface IBigJoySmilyProxy {
}

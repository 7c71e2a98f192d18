package jd.dd.waiter.v2;

/**
 * The in-process broadcast of the chat UI: one action, the event named in the "key" extra.
 */
public interface UIBCConstants {
    String ACTION_LOCAL_NOTIFY = "local.notify";
    String EXTRA_KEY = "key";
}

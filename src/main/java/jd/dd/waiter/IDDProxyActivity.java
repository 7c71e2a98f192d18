package jd.dd.waiter;

/**
 * Marks a host app activity that shows an IM UI screen (the chat) for the library.
 */
public interface IDDProxyActivity {
}

package jd.dd.waiter.util;

/**
 * Keys the IM library encrypts its login token and tracker uid with. They come from settings
 * ({@code dd.token.key}, {@code dd.tracker.key}) shared with the server that decrypts them.
 */
public class JDNDKToolUtil {
    public static String getKey() {
        return System.getProperty("dd.token.key", "dd-token-key");
    }

    public static String getTrackerKey() {
        return System.getProperty("dd.tracker.key", "dd-tracker-key");
    }
}

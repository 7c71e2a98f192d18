package jd.dd.waiter.util;

/**
 * The chat UI's logger as one instance: writes through LogUtils (and so through the logger the
 * host app set).
 */
public class LogImpl {
    private static final LogImpl INSTANCE = new LogImpl();

    public static LogImpl getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }
}

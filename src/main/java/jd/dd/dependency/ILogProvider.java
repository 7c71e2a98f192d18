/*
 * Declares the logging sink the library writes through, one method family per level from v to wtf;
 * every call takes a tag, and each level also has a form that carries a Throwable.
 */
package jd.dd.dependency;

/**
 * Supplied by the host app: where the IM library's log lines go.
 */
public interface ILogProvider {
    void v(String tag, String message);

    void v(String tag, String message, Throwable tr);

    void d(String tag, String message);

    void d(String tag, String message, Throwable tr);

    void i(String tag, String message);

    void i(String tag, String message, Throwable tr);

    /**
     * Only w and wtf also take a Throwable with no message text.
     */
    void w(String tag, Throwable throwable);

    void w(String tag, String message);

    void w(String tag, String message, Throwable tr);

    void e(String tag, String message);

    void e(String tag, String message, Throwable tr);

    void wtf(String tag, Throwable throwable);

    void wtf(String tag, String message);

    void wtf(String tag, String message, Throwable throwable);
}

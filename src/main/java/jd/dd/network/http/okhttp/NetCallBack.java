package jd.dd.network.http.okhttp;

/**
 * Result of an IM api call as the caller sees it.
 */
public interface NetCallBack<T> {
    void success(T result);

    void fail(Exception e);
}

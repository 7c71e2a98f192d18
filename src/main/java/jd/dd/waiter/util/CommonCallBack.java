package jd.dd.waiter.util;

/**
 * Called once per element of a list.
 */
public interface CommonCallBack<T> {
    void apply(T item, int index);
}

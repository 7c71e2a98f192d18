package jd.dd.waiter.dependency;

/**
 * Receives the answer of a host app network request (no caller reads it yet).
 */
public interface NetListener {
}

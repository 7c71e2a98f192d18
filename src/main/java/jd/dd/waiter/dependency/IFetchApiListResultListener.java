package jd.dd.waiter.dependency;

/**
 * Receives the api list the host app fetched for a plugin source (no caller reads it yet).
 */
public interface IFetchApiListResultListener {
}

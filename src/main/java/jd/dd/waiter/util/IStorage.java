package jd.dd.waiter.util;

/**
 * Where the file logger keeps its files, handed to {@link Logger.Builder#setStorage}.
 */
public interface IStorage {
}

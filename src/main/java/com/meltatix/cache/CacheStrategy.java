package com.meltatix.cache;

/**
 * 缓存模式策略
 *
 * 1.仅保存内存，不存储磁盘
 * 2.默认内存、硬盘都会进行存储
 *
 */
public interface CacheStrategy {
    /**
     * true keeps data only in the shared memory LRU; false also writes it to disk and reads disk
     * on a memory miss.
     */
    boolean isMemoryOnly();
}

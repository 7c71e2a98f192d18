/*
 * Counts how often each trace position is recorded, in a process-wide singleton, and asks
 * TraceUploader to flush once the number of distinct positions reaches a capacity. recordTrace and
 * the deprecated recordLegacyTrace both route to recordTraceItem, and an optional CapacityProvider
 * sets that capacity.
 */
package com.obdanor.login.trace;

import androidx.annotation.Nullable;

import com.obdanor.entity.TraceItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 足迹管理器
 *
 */
public class TraceManager {
    private Map<Integer, TraceItemEntity> traceItems = new ConcurrentHashMap<>();
    private List<TraceItemEntity> pendingItems = new ArrayList<>();

    private Map<String, Long> lastReportTimes = new ConcurrentHashMap<>();
    /**
     * 缓存长度
     */
    private int maxCount = 10;
    /**
     * 容量提供者
     */
    private CapacityProvider capacityProvider;

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置容量提供者
     */
    public void setCapacityProvider(@Nullable CapacityProvider capacityProvider) {
        // The capacity is read once, when the provider is set, so later changes inside the
        // provider are not seen; passing null keeps the current maxCount.
        this.capacityProvider = capacityProvider;
        if (this.capacityProvider != null) {
            maxCount = capacityProvider.getCapacity();
        }
    }

    /**
     * 记录不带ext属性节点的位置
     */
    public void recordTrace(int position) {
        recordTraceItem(position, null, null, null);
    }

    /**
     * 带ext属性的上报
     */
    public void recordTraceItem(Integer position, String ext1, String ext2, String ext3) {
        TraceItemEntity item;
        if (!traceItems.containsKey(position)) {
            item = new TraceItemEntity(position);
            traceItems.put(position, item);
        } else {
            item = traceItems.get(position);
        }
        if (item != null) {
            item.setCategoryId(1);
            // Each call adds one to the count and overwrites all three ext values with the latest
            // arguments, so passing null erases earlier ones.
            item.setTimes(item.getTimes() + 1);
            item.setExt1(ext1);
            item.setExt2(ext2);
            item.setExt3(ext3);
            // Entries are never removed here, so once maxCount distinct positions are held every
            // later call flushes again.
            if (traceItems.size() >= maxCount) {
                // Example: with maxCount 3, positions 5, 7, 5, 9 give sizes 1, 2, 2, 3, so the
                // fourth call is the first to flush.
                TraceUploader.getInstance().flush();
            }
        }
    }

    /**
     * 记录不带ext属性节点的位置（已废弃）
     */
    @Deprecated
    public void recordLegacyTrace(int position) {
        recordTrace(position);
    }

    interface InstanceHolder {
        TraceManager INSTANCE = new TraceManager();
    }

    public interface CapacityProvider {
        /**
         * 缓存最大数量
         */
        int getCapacity();
    }
}

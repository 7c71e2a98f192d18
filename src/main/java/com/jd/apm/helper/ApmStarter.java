/*
 * Starts the monitoring pipeline. A dispatcher over a single HeartbeatTask is built on the
 * caller's thread, and its execute call then runs on the shared background pool.
 */
package com.jd.apm.helper;

import com.jd.apm.task.DispatchConfig;
import com.jd.apm.task.HeartbeatTask;
import com.jd.apm.task.PacketDispatcher;
import com.jd.apm.task.PacketListener;
import com.jd.apm.task.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class ApmStarter {

    public static int maxBatchSize = 5;
    public static long intervalMillis = 2000;

    public static void start(final PacketListener listener) {
        List<TaskBase> taskList = new ArrayList<>();
        taskList.add(new HeartbeatTask());

        final PacketDispatcher dispatcher = new PacketDispatcher(taskList, createConfig(listener));
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dispatcher.execute();
            }
        });
    }

    /**
     * Reads the static values at call time, so changing maxBatchSize or intervalMillis later
     * affects only configs created afterwards. maxBatchSize becomes retryCount and intervalMillis
     * becomes retryDelay.
     */
    public static DispatchConfig createConfig(PacketListener listener) {
        DispatchConfig config = new DispatchConfig();
        config.listener = listener;
        config.retryCount = maxBatchSize;
        config.retryDelay = intervalMillis;
        return config;
    }

}

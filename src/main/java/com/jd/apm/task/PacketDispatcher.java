/*
 * Starts the task at currentIndex and forwards packets from tasks to the configured listener.
 */
package com.jd.apm.task;

import java.util.List;

public final class PacketDispatcher {
    private List<TaskBase> tasks;
    private DispatchConfig config;
    private int currentIndex;

    public PacketDispatcher(List<TaskBase> tasks, DispatchConfig config) {
        this.tasks = tasks;
        this.config = config;
    }

    public void execute() {
        try {
            // currentIndex is never changed here, so only the first task starts; attach may block,
            // as the heartbeat loop does.
            final TaskBase curTask = tasks.get(currentIndex);
            curTask.attach(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatch(Packet packet) {
        try {
            // Without a config or a listener, packets are dropped. Listener exceptions are caught,
            // so a task's loop keeps running.
            if (config == null || config.listener == null) {
                return;
            }
            config.listener.onPacket(packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

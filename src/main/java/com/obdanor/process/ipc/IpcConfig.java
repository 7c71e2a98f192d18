package com.obdanor.process.ipc;

/**
 * How calls to another process's service are made: how long a call may wait for the service and
 * its answer.
 */
public class IpcConfig {

    private final long timeoutMillis;

    public IpcConfig(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }
}

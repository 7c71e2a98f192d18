/*
 * Holds the listener that receives dispatched packets, plus retry count and delay settings.
 */
package com.jd.apm.task;

public class DispatchConfig {
    public PacketListener listener;
    public int retryCount = 5;
    public long retryDelay = 1000;
}

/*
 * Callback that receives each dispatched packet, on the thread of the task that dispatched it.
 */
package com.jd.apm.task;

public interface PacketListener {
    void onPacket(Packet packet);
}

/*
 * Message passed to the listener: an integer type and an optional string payload.
 */
package com.jd.apm.task;

public class Packet {

    public int type;
    public String payload;

    public Packet(int type) {
        this.type = type;
    }
}

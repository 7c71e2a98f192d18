/*
 * Base for tasks. attach stores the dispatcher, so subclasses must call super before dispatching.
 */
package com.jd.apm.task;

public abstract class TaskBase {
    protected PacketDispatcher dispatcher;

    protected void attach(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}

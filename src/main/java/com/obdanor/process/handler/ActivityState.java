package com.obdanor.process.handler;

/**
 * Option keys under which each process reports its last resumed and stopped activity to the
 * main process (ProcessApi.saveOption); FunctionValueHandler answers them.
 */
public final class ActivityState {

    public static final String RESUMED = "activity_resumed";
    public static final String STOPPED = "activity_stopped";

    private ActivityState() {
    }
}

/*
 * Holds one HeartbeatReconnectModel in a singleton; flush calls its sendHeartbeat and clear calls
 * its scheduleReconnect, and flush is what TraceManager's capacity check ends up calling.
 */
package com.obdanor.login.trace;

import com.obdanor.login.heartbeat.HeartbeatReconnectModel;

/**
 * 足迹上报执行器
 */
public class TraceUploader {

    private HeartbeatReconnectModel buffer = new HeartbeatReconnectModel();
    private TraceUploader(){

    }

    public void flush(){
        buffer.sendHeartbeat();
    }

    public void clear(){
        buffer.scheduleReconnect();
    }


    public static TraceUploader getInstance(){
        return InstanceHolder.INSTANCE;
    }

    static class InstanceHolder{
        public static TraceUploader INSTANCE = new TraceUploader();
    }
}

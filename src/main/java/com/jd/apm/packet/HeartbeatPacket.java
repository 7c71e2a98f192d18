/*
 * Heartbeat request of type 1. Its reply's result supplies a data string and the next interval in
 * milliseconds.
 */
package com.jd.apm.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class HeartbeatPacket extends CommonPacket {

    private String data;
    private long nextTime;

    public HeartbeatPacket() {
        this.packetName = "HeartBeatPacket";
    }

    @Override
    public void parseResult(String result) {
        super.parseResult(result);
        JSONObject jsonResult = JSON.parseObject(result);
        this.data = jsonResult.getString("data");
        // getLong returns a Long. If nextTime is missing, unboxing throws; parseResponse catches
        // that and marks the packet unsuccessful.
        this.nextTime = jsonResult.getLong("nextTime");
    }

    public String getData() {
        return data;
    }

    public long getNextTime() {
        return nextTime;
    }

    @Override
    public int getPacketType() {
        return 1;
    }
}

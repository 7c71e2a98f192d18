package com.jd.apm;

import com.alibaba.fastjson.JSON;
import com.jd.apm.entity.Func;
import com.jd.apm.helper.ApmStarter;
import com.jd.apm.task.Packet;
import com.jd.apm.task.PacketListener;

import java.util.Collections;
import java.util.List;

/**
 * The APM library's state: the function switches that the server sends with each heartbeat reply
 * (a type-5 packet whose payload is a JSON array of {func, flag}).
 */
public class ApmManager implements PacketListener {
    private static final ApmManager INSTANCE = new ApmManager();

    private volatile List<Func> funcList = Collections.emptyList();

    public static ApmManager getInstance() {
        return INSTANCE;
    }

    /** Starts the heartbeat, which keeps the function switches up to date. */
    public void start() {
        ApmStarter.start(this);
    }

    public List<Func> getFuncList() {
        return funcList;
    }

    @Override
    public void onPacket(Packet packet) {
        if (packet.type == 5 && packet.payload != null) {
            funcList = JSON.parseArray(packet.payload, Func.class);
        }
    }
}

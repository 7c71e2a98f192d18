/*
 * Runs the heartbeat loop on the thread that attaches it. It announces a start packet, then sends
 * one reused heartbeat packet again and again. Each successful reply's data is forwarded as a
 * type-5 packet, and the loop then sleeps for the interval that reply chose.
 */
package com.jd.apm.task;

import com.jd.apm.http.ApmRequest;
import com.jd.apm.http.HttpResult;
import com.jd.apm.http.ResponseHandler;
import com.jd.apm.packet.HeartbeatPacket;

public class HeartbeatTask extends TaskBase {
    private long sleepInterval = 60000;
    private boolean stopped;

    @Override
    public void attach(PacketDispatcher dispatcher) {
        super.attach(dispatcher);
        // Type 6 is dispatched once, before the first request.
        dispatcher.dispatch(new Packet(6));
        HeartbeatPacket packet = new HeartbeatPacket();
        // The loop ends only when the sleep throws, for example on interrupt, so attach does not
        // return until then.
        while (!stopped) {
            // post runs synchronously, so sleepInterval is already updated when the sleep below
            // starts.
            ApmRequest.send(packet, new ResponseHandler() {
                @Override
                public void onParsed(boolean success, HttpResult resp) {
                    if (resp.requestId == 1 && resp.packet != null && resp.packet.success) {
                        HeartbeatPacket hbPacket = (HeartbeatPacket) resp.packet;
                        // the server's next interval is used, but never less than one minute
                        if (hbPacket.getNextTime() < 60000) {
                            sleepInterval = 60000;
                        } else {
                            sleepInterval = hbPacket.getNextTime();
                        }
                        Packet p = new Packet(5);
                        p.payload = hbPacket.getData();
                        HeartbeatTask.this.dispatcher.dispatch(p);
                    }
                }
            });

            try {
                Thread.sleep(sleepInterval);
            } catch (Exception e) {
                stopped = true;
                e.printStackTrace();
            }
        }
    }
}

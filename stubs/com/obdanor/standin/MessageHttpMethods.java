/*
 * Stand-in for the message centre's methods of the HTTP API gateway: the store-order alert sound
 * switch per account and shop type.
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * jm.o2o.getMessageSoundSwitch answers {"status":"1"} (on, the default) or {"status":"0"};
 * jm.o2o.setMessageSoundSwitch stores the "status" it is given ("1" on, anything else off) and
 * answers it. The switch is kept per access token and "shopType". Registered on a
 * {@link HttpGatewayServer} with {@link #register}.
 */
public class MessageHttpMethods {

    private final Map<String, String> soundSwitches = new ConcurrentHashMap<>();

    public void register(HttpGatewayServer server) {
        server.register("jm.o2o.getMessageSoundSwitch", this::getSoundSwitch)
                .register("jm.o2o.setMessageSoundSwitch", this::setSoundSwitch);
    }

    private static String key(HttpGatewayServer.Call call) {
        return call.token() + "/" + call.params.getString("shopType");
    }

    private Object getSoundSwitch(HttpGatewayServer.Call call) {
        JSONObject result = new JSONObject();
        result.put("status", soundSwitches.getOrDefault(key(call), "1"));
        return result;
    }

    private Object setSoundSwitch(HttpGatewayServer.Call call) throws HttpGatewayServer.GatewayError {
        String status = call.params.getString("status");
        if (status == null || status.isEmpty()) {
            throw new HttpGatewayServer.GatewayError("40", "status is missing");
        }
        soundSwitches.put(key(call), "1".equals(status) ? "1" : "0");
        JSONObject result = new JSONObject();
        result.put("status", soundSwitches.get(key(call)));
        return result;
    }
}

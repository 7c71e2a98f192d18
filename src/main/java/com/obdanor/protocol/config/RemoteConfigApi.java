package com.obdanor.protocol.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protobuf.ConfigCenter.GetConfigReq;
import com.meltatix.protobuf.ConfigCenter.GetConfigResp;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;

/**
 * Remote configuration of the config center: one value (text, often a JSON list) per key,
 * fetched over the long connection.
 */
public class RemoteConfigApi {

    /**
     * Emits the value of the key once the server answers; completes without a value when the
     * server has none for it.
     */
    public Observable<String> fetch(String key) {
        return new RxTcpRequest<GetConfigResp>() {
        }
                .cmd(com.meltatix.config.center.ConfigCenter.CMD_GET_CONFIG)
                .name("getRemoteConfig")
                .transData(GetConfigReq.newBuilder().setConfigKey(key).build())
                .request()
                .filter(resp -> resp.getCode() == 1)
                .map(resp -> {
                    JSONObject values = JSON.parseObject(resp.getData());
                    return values == null ? new JSONObject() : values;
                })
                .filter(values -> values.containsKey(key))
                .map(values -> values.getString(key));
    }
}

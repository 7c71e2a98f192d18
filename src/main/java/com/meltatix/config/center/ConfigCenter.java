package com.meltatix.config.center;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.logger.Logger;
import com.meltatix.application.JmApp;
import com.meltatix.event.EventBus2;
import com.meltatix.protocol.tcp.RxTcpRequest;

import java.util.Map;

/**
 * Switches and settings that the server hands out (the config center). Values are kept on the
 * device and read with {@link #getString}; {@link #refresh()} fetches them all again over the
 * long connection, stores them and posts "RXBUS_TAG_UPDATE_SWITCH_CONFIG".
 */
public class ConfigCenter {
    /**
     * Command that fetches the config: a GetConfigReq (empty key for all), answered by a
     * GetConfigResp whose data is a JSON object of key and value.
     */
    public static final int CMD_GET_CONFIG = 1020;
    public static final String UPDATE_TAG = "RXBUS_TAG_UPDATE_SWITCH_CONFIG";
    private static final String PREFS = "jm_config_center";

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return JmApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        Context context = JmApp.getAppContext();
        if (context == null) {
            return defaultValue;
        }
        return prefs().getString(key, defaultValue);
    }

    /**
     * Stores the values (a JSON object of key and value) and tells the listeners.
     */
    public void update(String json) {
        JSONObject values = JSON.parseObject(json);
        if (values == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        editor.apply();
        EventBus2.getInstance().post("", UPDATE_TAG);
    }

    @SuppressWarnings("CheckResult")
    public void refresh() {
        new RxTcpRequest<com.meltatix.protobuf.ConfigCenter.GetConfigResp>() {
        }
                .cmd(CMD_GET_CONFIG)
                .name("getConfigCenter")
                .transData(com.meltatix.protobuf.ConfigCenter.GetConfigReq.newBuilder().setConfigKey("").build())
                .request()
                .subscribe(resp -> {
                    if (resp.getCode() == 1) {
                        update(resp.getData());
                    }
                }, e -> Logger.e("ConfigCenter", "refresh failed: " + e));
    }
}

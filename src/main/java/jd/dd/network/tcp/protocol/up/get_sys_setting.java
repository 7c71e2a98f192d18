/*
 * Builds a "get_sys_setting" request asking for one setting by name. It is addressed with the
 * server and client app that ConfigCenter provides.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 获取系统设置消息
 */

public class get_sys_setting extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * The server and app are read from ConfigCenter at construction, with the app chosen from the
     * to value.
     */
    public get_sys_setting(String messageId, String token, String to, String name) {
        super(messageId, token, 0, null, to, ConfigCenter.getServer(), ConfigCenter.getClientApp(to), "get_sys_setting", null);
        body = new Body(name);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;

        public Body(String name) {
            this.name = name;
        }
    }
}

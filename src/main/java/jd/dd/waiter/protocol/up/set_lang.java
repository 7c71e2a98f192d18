/*
 * Builds the set_lang request, which sends a single language value to the server inside its body.
 * toJson serialises it with the shared Gson instance.
 */
package jd.dd.waiter.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 设置语言请求
 */
public class set_lang extends BaseMessage {
    /**
     * 子类消息体
     */
    @Expose
    @SerializedName(value = "body")
    public Body body;

    public set_lang(String from, String appId, String to, String lang) {
        // Fixes the packet type to "set_lang" and passes null for the time slot, so no timestamp
        // is set here.
        super(from, appId, 0, null, to, null, null, "set_lang", null);
        body = new Body();
        body.lang = lang;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * 消息体
     */
    public static class Body implements Serializable {
        /**
         * 设置语言
         */
        @Expose
        @SerializedName(value = "lang")
        public String lang;
    }
}

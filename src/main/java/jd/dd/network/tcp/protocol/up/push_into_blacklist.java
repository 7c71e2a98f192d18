/*
 * Builds a "push_into_blacklist" request naming one user by app, pin and nickname, and serializes
 * itself through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 拉黑
 */

public class push_into_blacklist extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * Nothing is looked up from ConfigCenter: both the server and app slots are passed as null,
     * and the body is stored as given.
     */
    public push_into_blacklist(String messageId, String token, String to, Body body) {
        super(messageId, token, 0, null, to, null, null, "push_into_blacklist", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("nickname")
        public String nickname;
    }
}

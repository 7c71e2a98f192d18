/*
 * Builds a "remove_from_blacklist" request naming one user by pin and nickname, serialized through
 * the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 取消拉黑
 */

public class remove_from_blacklist extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * The server and app slots are null, and the body is stored as given.
     */
    public remove_from_blacklist(String messageId, String token, String to, Body body) {
        super(messageId, token, 0, null, to, null, null, "remove_from_blacklist", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * Unlike the body of push_into_blacklist, this one has no app field.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("nickname")
        public String nickname;
    }
}

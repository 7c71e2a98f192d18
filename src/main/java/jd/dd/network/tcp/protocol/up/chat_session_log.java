/*
 * Builds the upstream chat_session_log request, whose only payload is the lastMsg flag. The
 * constructor creates its own Body instead of taking one, so callers pass just the flag. toJson
 * serializes the packet with the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_session_log extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public chat_session_log() {
    }

    public chat_session_log(String from, String to, String clientapp,boolean lastMsg) {
        super(from, to,0, null, clientapp, null, null, "chat_session_log", null);
        body = new Body();
        body.lastMsg = lastMsg;
    }

    @Override
    public String toJson()
    {
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * This is a non-static inner class, so each Body holds a reference to its enclosing message
     * and can only be created through an instance, as the constructor does.
     */
    public class Body implements Serializable
    {
        @SerializedName("lastMsg")
        @Expose
        public boolean lastMsg;
    }
}

package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Upstream "push_unread" request: asks the server to push the waiter's unread messages of the
 * sender app again.
 */
public class push_unread extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public push_unread() {
        super();
    }

    public push_unread(String messageId, String aid, String pin, String sender) {
        super(messageId, aid, 0, null, pin, null, null, "push_unread", null);
        body = new Body();
        body.sender = sender;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sender")
        public String sender;
    }
}

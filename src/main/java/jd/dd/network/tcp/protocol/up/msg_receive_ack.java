/*
 * Builds a "msg_receive_ack" request that acknowledges a batch of received messages, one Body per
 * message. It serializes through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 消息接收确认
 */

public class msg_receive_ack extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private static final String TAG = msg_receive_ack.class.getSimpleName();
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public msg_receive_ack() {

    }

    /**
     * The app slot comes from ConfigCenter.getClientApp(to), while the server slot is null. The
     * list is stored by reference, so entries added before serialization are included.
     */
    public msg_receive_ack(String messageId, String token, String to, ArrayList<Body> body) {
        super(messageId, token, 0, null, to, null, ConfigCenter.getClientApp(to), "msg_receive_ack", null);
        this.body = body;
    }

	@Override
	public String toJson() {
		return BaseGson.instance().gson().toJson(this);
	}
	
	/**
	 * Each entry identifies one message by mid, along with group, sender, did and app strings. mid
	 * is a primitive long, so it defaults to 0 when unset, while the string fields default to
	 * null.
	 */
	public static class Body implements Serializable {
	    private static final long serialVersionUID = 1L;
	    @Expose
	    @SerializedName("mid")
	    public long mid;

        @Expose
        @SerializedName("gid")
	    public String gid;

        @Expose
        @SerializedName("sender")
	    public String sender;

        @Expose
        @SerializedName("did")
	    public String did;

        @Expose
        @SerializedName("app")
        public String app;
	    public Body() {
	    }
	}
}

/*
 * Builds a read receipt for one message, identified by mid and an optional gid, and serializes it
 * through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 消息已读回执
 */

public class message_read_receipt extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private static final String TAG = message_read_receipt.class.getSimpleName();

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * body stays null until assigned.
     */
    public message_read_receipt() {

    }

    /**
     * Sends the type string msg_receive_ack, the same one the msg_receive_ack class uses, but with
     * a single Body instead of a list. server and targetApp come from the caller rather than from
     * ConfigCenter.
     */
    public message_read_receipt(String messageId, String token, String to, String server, String targetApp, Body body) {
        super(messageId, token, 0, null, to, server, targetApp, "msg_receive_ack", null);
        this.body = body;
    }

	@Override
	public String toJson() {
		return BaseGson.instance().gson().toJson(this);
	}
	
	/**
	 * mid is a primitive long, so an unset receipt sends 0, while gid can be null.
	 */
	public static class Body implements Serializable {
	    private static final long serialVersionUID = 1L;
	    @Expose
	    @SerializedName("mid")
	    public long mid;
        @Expose
        @SerializedName("gid")
	    public String gid;

	    public Body() {
	    }
	}
}

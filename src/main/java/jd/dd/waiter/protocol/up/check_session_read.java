/*
 * Builds an upstream check_session_read packet, which asks whether a given session has been read.
 * The caller builds and passes in the Body, holding the session id, session group and uid. The
 * packet is stamped with the synced clock and serialised by toJson through the shared Gson
 * instance.
 */
package jd.dd.waiter.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 检测指定会话是否已读
 */
public class check_session_read extends BaseMessage {

	@Expose
	@SerializedName(value = "body")
	public Body body;

	public check_session_read(String from, String appId, String to, Body body)
	{
		// Uses SyncTimeHelper's synced date rather than the device clock, so the timestamp follows
		// the server-aligned time.
		super(from, appId, 0, null, to, null, null, "check_session_read", SyncTimeHelper.getInstance().currentDateSync());
		this.body = body;
	}

	@Override
	public String toJson()
	{
		return BaseGson.instance().gson().toJson(this);
	}

	public static class Body implements Serializable
	{
		@Expose
		@SerializedName(value = "sessionId")
		public String sessionId;

		@Expose
		@SerializedName(value = "sessionGroup")
		public int sessionGroup;

		@Expose
		@SerializedName(value = "uid")
		public BaseMessage.Uid uid;
	}
}

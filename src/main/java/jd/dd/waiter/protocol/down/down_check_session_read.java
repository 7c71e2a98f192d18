/*
 * Gson-mapped reply to a check_session_read request, whose body holds only a message mid.
 */
package jd.dd.waiter.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 检测会话已读的返回
 */
public class down_check_session_read extends BaseMessage {

	@Expose
	@SerializedName(value = "body")
	public Body body;

	public static class Body implements Serializable
	{
		@Expose
		@SerializedName(value = "mid")
		public long mid;	// 消息的mid
	}
}

package jd.dd.waiter.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 检测会话已读的返回
 */
public class down_check_session_read extends BaseMessage {

	@a
	@c(a = "body")
	public Body body;

	/**
	 * The reply body carries only a message mid; no session id comes back.
	 */
	public static class Body implements Serializable
	{
		@a
		@c(a = "mid")
		public long mid;	// 消息的mid
	}
}

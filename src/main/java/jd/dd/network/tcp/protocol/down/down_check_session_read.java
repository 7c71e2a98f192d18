package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *检测已读消息
 */

public class down_check_session_read extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;

    public static class Body implements Serializable {
        /**
         * mid is a primitive long, so an unset value reads 0.
         */
        @a
        @c(a = "mid")
        public long mid;
    }
}

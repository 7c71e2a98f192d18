package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:会话转入
 *
 * appId: 转入了哪个app对应的id
 * waiter: 转入的客服
 *
 */
public class down_chat_transfer_in extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;


    public static class Body implements Serializable {
        /**
         * All four fields are strings and stay null when unset.
         */
        @a
        @c(a = "appId")
        public String appId;
        @a
        @c(a = "customer")
        public String customer;
        @a
        @c(a = "reason")
        public String reason;
        @a
        @c(a = "waiter")
        public String waiter;

    }
}

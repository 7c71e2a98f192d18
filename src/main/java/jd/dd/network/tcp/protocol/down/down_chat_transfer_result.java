package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 会话转发结果
 *
 * "body":{ "code":"true", "appId":"...", "customer":"...", "msg":"成功接受分流请求。\r\n" }
 *
 */

public class down_chat_transfer_result extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;

    @SuppressWarnings("unused")
    public class Body implements Serializable {
        /**
         * In the sample, code is the string "true", not a boolean. msg may end with "\r\n", so
         * trim it before display.
         */
        @a
        @c(a = "code")
        public String code;
        @a
        @c(a = "appId")
        public String appId;
        @a
        @c(a = "customer")
        public String customer;
        @a
        @c(a = "msg")
        public String msg;
    }
}

package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:
 * {
 * "status":1, "id":0,
 * "timestamp":1542784848634,
 * "body":{ "code":"true",
 * "appId":"...",
 * "customer":"...",
 * "msg":"邀请评价成功。" },
 * "cmd":"chat_invite_evaluate" }
 */

public class down_chat_invite_evaluate extends BaseMessage {

    @a
    @c(a = "body")
    public Body body;

    @SuppressWarnings("unused")
    public class Body {

        /**
         * code is a String, and the sample sends "true". Compare it as text, not as a boolean.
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

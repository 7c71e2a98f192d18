package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:会话创建成功
 */

public class chat_session_open extends BaseMessage {

    @a
    @c(a = "body")
    public Body body;

    public static class Body implements Serializable {
        @a
        @c(a = "venderId")
        public String venderId;

        @a
        @c(a = "sid")
        public String sid;

        @a
        @c(a = "timestamp")
        public long timestamp;

        @a
        @c(a = "customer")
        public String customer;

        @a
        @c(a = "appId")
        public String appId;
        //如果是轻聊版，还会多返回两个字段
        @a
        @c(a = "groupId")
        public long groupId;

        /**
         * When the extra fields are absent, groupName stays null and groupId above reads 0. Test
         * groupName for null to tell the two cases apart.
         */
        @a
        @c(a = "groupName")
        public String groupName;

    }
}

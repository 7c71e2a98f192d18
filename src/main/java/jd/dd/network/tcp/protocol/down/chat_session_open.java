/*
 * Gson model for the push sent when a chat session is created. Its body identifies the vendor, the
 * session id, the customer and the app, with optional group fields.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:会话创建成功
 */

public class chat_session_open extends BaseMessage {

    @Expose
    @SerializedName(value = "body")
    public Body body;

    /**
     * Timestamp is a long, while the other identifiers are Strings.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName(value = "venderId")
        public String venderId;

        @Expose
        @SerializedName(value = "sid")
        public String sid;

        @Expose
        @SerializedName(value = "timestamp")
        public long timestamp;

        @Expose
        @SerializedName(value = "customer")
        public String customer;

        @Expose
        @SerializedName(value = "appId")
        public String appId;
        //如果是轻聊版，还会多返回两个字段
        @Expose
        @SerializedName(value = "groupId")
        public long groupId;

        /**
         * When the group fields are absent, groupId stays 0 and groupName stays null, so check
         * these values to tell the two reply forms apart.
         */
        @Expose
        @SerializedName(value = "groupName")
        public String groupName;

    }
}

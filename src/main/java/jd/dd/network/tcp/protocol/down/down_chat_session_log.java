/*
 * Gson model for the session log list. Each Body entry describes one session with vendor, app, sid
 * and customer pin, its latest TbChatMessages row, and the timing fields used to order the list.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:对话日志 各个app
 *
 * (app:0相当于tm,app:1相当于a2android)
 *
 */

public class down_chat_session_log extends BaseMessage {

    /**
     * The JSON key is "body", but the field is bodys; it holds a top-level array.
     */
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Body> bodys;

    /**
     * NotResponseFirstMsgTime and lastCustomerSendTime are primitive longs, so a missing
     * lastCustomerSendTime reads as 0; that 0 is the empty case the comment above says must be
     * sorted to the bottom.
     */
    public class Body implements Serializable {

        @Expose
        @SerializedName(value = "venderId")
        public String venderId;

        @Expose
        @SerializedName(value = "appId")
        public String appId;

        @Expose
        @SerializedName(value = "sid")
        public String sid;

        @Expose
        @SerializedName(value = "pin")
        public String pin;

        /**
         * The JSON key is "message", parsed straight into a TbChatMessages row.
         */
        @Expose
        @SerializedName(value = "message")
        public TbChatMessages msg;

        /**
         * Kept as a String, unlike the two long time fields below.
         */
        @Expose
        @SerializedName(value = "time")
        public String time;
        /*
         * 自动接待会话中，从接待开始时间起点算，约定时间过后该标志为false，
         * 主动接待该值永远为false(已去除该逻辑)
         */
        @Expose
        @SerializedName(value = "notResponseFirstMsgTime")
        public long notResponseFirstMsgTime;
        /**
         * 客户最后一条消息的发送时间，如果客户没有最后一条消息发送，则该字段为空，
         * 需要前台对该字段为空的情况进行特殊处理（客户没有发送最后一条消息，则强制放在列表的最底部）
         */
        @Expose
        @SerializedName(value = "lastCustomerSendTime")
        public long lastCustomerSendTime;
    }
}

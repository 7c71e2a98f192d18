/*
 * Holds a downstream order message for a vendor, which Gson maps into body. Several keys are
 * renamed: message_id becomes id, revTime becomes receiveTime, pin becomes receiver and time
 * becomes sendTime. orderId and venderid are read as longs, so a non-numeric value in either fails
 * parsing.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @Description: 下行消息封装类
 */

public class vender_order_msg extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("message_id")
        public String id;
        @Expose
        @SerializedName("orderId")
        public long orderId;
        @Expose
        @SerializedName("revTime")
        public String receiveTime;
        @Expose
        @SerializedName("pin")
        public String receiver;
        @Expose
        @SerializedName("time")
        public String sendTime;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("venderid")
        public long venderid;
    }
}

/*
 * Gson-mapped downstream message whose body is a JSON array of older messages, each with content,
 * kind, sender, channel, duration, a sent-by-server flag and a creation time string.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.database.framework.annotation.Transient;
import jd.dd.network.tcp.protocol.BaseMessage;

public class down_transfer_old_msg extends BaseMessage {
    private static final String TAG = "down_transfer_old_msg";

    @SerializedName("body")
    @Expose
    public ArrayList<OldMsgBody> body;

    @Transient
    public String startTime;
    @Transient
    public String endTime;

    /**
     * Gson builds OldMsgBody through its implicit no-arg constructor, so servicesend keeps its
     * initial true when the JSON omits that key, while kind, channel and duration become 0.
     */
    public static class OldMsgBody{
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("kind")
        @Expose
        public int kind;

        @SerializedName("sender")
        @Expose
        public String sender;

        @SerializedName("channel")
        @Expose
        public int channel;

        @SerializedName("duration")
        @Expose
        public int duration;

        /**
         * 服务端发来的消息
         */
        @SerializedName("servicesend")
        @Expose
        public boolean servicesend = true;

        /**
         * created Time
         * 消息创建时间
         */
        @SerializedName("created")
        @Expose
        public String created;
    }
}

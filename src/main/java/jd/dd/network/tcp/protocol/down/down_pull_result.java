/*
 * Gson mapping for the reply to a message pull. The body identifies the session, session group and
 * group id, the starting mid and count requested, an end indicator, the requesting uid, and the
 * returned group_message list.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_pull_result extends BaseMessage {

    @SerializedName(value = "body")
    @Expose
    public Body body;


    public static class Body implements Serializable {

        @SerializedName(value = "sessionId")
        @Expose
        public String sessionId;
        @SerializedName(value = "sessionGroup")
        @Expose
        public String sessionGroup;
        @SerializedName(value = "gid")
        @Expose
        public String gid;
        /**
         * startMid is kept as a string, unlike the numeric mid fields in other messages.
         */
        @SerializedName(value = "startMid")
        @Expose
        public String startMid;
        /**
         * Primitive int, so a missing end reads as 0.
         */
        @SerializedName(value = "end")
        @Expose
        public int end;
        @SerializedName(value = "count")
        @Expose
        public int count;
        @SerializedName(value = "uid")
        @Expose
        public BaseMessage.Uid uid;
        /**
         * Null when the key is absent.
         */
        @SerializedName(value = "msgs")
        @Expose
        public List<group_message> msgs;
    }
}

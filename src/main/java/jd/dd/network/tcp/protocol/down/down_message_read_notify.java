/*
 * Gson mapping for a downstream read notification whose body names a conversation id, its kind and
 * group kind, the client type and the list of message ids now read.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_message_read_notify extends BaseMessage {
    public down_message_read_notify() {
    }

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("kind")
        @Expose
        public String kind;
        @SerializedName("groupKind")
        @Expose
        public String groupKind;
        @SerializedName("clientType")
        @Expose
        public String clientType;
        /**
         * Message ids arrive as a JSON array of integers; the list is null if the key is missing.
         */
        @SerializedName("mids")
        @Expose
        public ArrayList<Integer> mids;
    }
}

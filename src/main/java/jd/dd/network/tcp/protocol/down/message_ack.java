/*
 * Gson-mapped downstream message acknowledging a message, with a body holding mid, a datetime
 * string and a type.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class message_ack extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable{

        /**
         * mid is an int here, whereas BodyRead in msg_read_ack reads mid as a long.
         */
        @SerializedName("mid")
        @Expose
        public int mid;

        @SerializedName("datetime")
        @Expose
        public String datetime;

        @SerializedName("type")
        @Expose
        public String type;
    }
}

/*
 * Gson mapping for a downstream read receipt whose body carries the message id that was read and
 * the group id it belongs to.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_message_read_receipt extends BaseMessage {
	private static final String TAG = "down_message_read_receipt";

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        /**
         * Primitive long, so a missing mid reads as 0.
         */
        @SerializedName("mid")
        @Expose
        public long mid;
        @SerializedName("gid")
        @Expose
        public String gid;
    }
}

/*
 * Gson model for a read-check push whose body carries one message id.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *检测已读消息
 */

public class down_check_session_read extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;

    public static class Body implements Serializable {
        /**
         * A primitive long, so an absent mid reads as 0.
         */
        @Expose
        @SerializedName(value = "mid")
        public long mid;
    }
}

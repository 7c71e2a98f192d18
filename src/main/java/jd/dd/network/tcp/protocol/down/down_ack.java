/*
 * Gson model for the acknowledgement the server returns after an upstream message. Body.type
 * selects the meaning, and mid, code and uuid identify the message and its outcome. The constant
 * marks a repeated-message result.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:ack erq消息
 *发送消息后服务器会返回的消息，根据type不同执行的操作也不同
 *  chat_send：客户返回的发送结果，mid，code
 *  chat_receive：已读结果，伪消息
 */

public class down_ack extends BaseMessage {
    /**
     * A String constant, so match it with equals.
     */
    public static final String CHAT_MESSAGE_RESULT_CODE_REPEAT = "chat_message_repeat"; // 用户发出的消息被标记为重复消息

    @Expose
    @SerializedName(value = "body")
    public Body body;

    public static class Body implements Serializable {
        /**
         * The message id is a primitive long and reads as 0 when absent.
         */
        @Expose
        @SerializedName(value = "mid")
        public long mid;
        @Expose
        @SerializedName(value = "type")
        public String type;

        @Expose
        @SerializedName(value = "code")
        public String code;

        /**
         * Lets the sender match this ack to the outgoing message it sent, alongside mid.
         */
        @Expose
        @SerializedName(value = "uuid")
        public String uuid;

        /**
         * Prints all four body fields for logging.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "mid=" + mid +
                    ", type='" + type + '\'' +
                    ", code='" + code + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }
}

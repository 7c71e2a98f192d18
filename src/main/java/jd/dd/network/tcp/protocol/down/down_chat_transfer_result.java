/*
 * Gson model for the result of a session transfer request, with the fields shown in the sample
 * above.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 会话转发结果
 *
 * "body":{ "code":"true", "appId":"...", "customer":"...", "msg":"成功接受分流请求。\r\n" }
 *
 */

public class down_chat_transfer_result extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;

    @SuppressWarnings("unused")
    public class Body implements Serializable {
        /**
         * A String such as "true", not a JSON boolean, so compare it with equals.
         */
        @Expose
        @SerializedName(value = "code")
        public String code;
        @Expose
        @SerializedName(value = "appId")
        public String appId;
        @Expose
        @SerializedName(value = "customer")
        public String customer;
        /**
         * Message text that can end with a line break, as in the sample.
         */
        @Expose
        @SerializedName(value = "msg")
        public String msg;
    }
}

/*
 * Gson model for the reply to an evaluation invite. The body carries a code, appId, customer and a
 * message text, as in the sample above.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:
 * {
 * "status":1, "id":0,
 * "timestamp":1542784848634,
 * "body":{ "code":"true",
 * "appId":"...",
 * "customer":"...",
 * "msg":"邀请评价成功。" },
 * "cmd":"chat_invite_evaluate" }
 */

public class down_chat_invite_evaluate extends BaseMessage {

    @Expose
    @SerializedName(value = "body")
    public Body body;

    @SuppressWarnings("unused")
    public class Body {

        /**
         * The code is the String "true" in the sample rather than a JSON boolean, so compare it as
         * text.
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
         * Human-readable result text from the server.
         */
        @Expose
        @SerializedName(value = "msg")
        public String msg;
    }

}

/*
 * Gson model for the push sent when a session is transferred in. Its body names the app, the
 * customer, the receiving waiter and a reason.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:会话转入
 *
 * appId: 转入了哪个app对应的id
 * waiter: 转入的客服
 *
 */
public class down_chat_transfer_in extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;


    /**
     * All four fields are Strings and stay null when missing.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName(value = "appId")
        public String appId;
        @Expose
        @SerializedName(value = "customer")
        public String customer;
        /**
         * Free text sent by the server to explain the transfer.
         */
        @Expose
        @SerializedName(value = "reason")
        public String reason;
        @Expose
        @SerializedName(value = "waiter")
        public String waiter;

    }
}

/*
 * Wraps an outgoing chat message with the extra "4.3" argument for BaseMessage, again using a
 * TbChatMessages row as the body. Both constructors give the base class the chat_message type, a
 * bizRef, "4.3" and ref. They differ only in whether a vender_id is passed. Unlike chat_message,
 * this class sets no timestamp, and its toJson lets serialization exceptions propagate.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_message_43 extends BaseMessage{
    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public int status; // 消息发送状态


    public chat_message_43(String fromPin, String toPin, long mid, String clientapp, String passport, String vender_id, String datetime, String msgid, int status, TbChatMessages body, String ref, String bizRef) {
        super(fromPin, toPin, mid, clientapp, passport, vender_id, datetime, msgid, "chat_message", bizRef, "4.3", ref);
        this.body = body;
        this.status = status;
    }

    public chat_message_43(String fromPin, String toPin, long mid, String clientapp, String passport, String datetime, String msgid, int status, TbChatMessages body, String ref, String bizRef) {
        super(fromPin, toPin, mid, clientapp, passport, datetime, msgid, "chat_message", bizRef, "4.3", ref);
        this.body = body;
        this.status = status;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

}

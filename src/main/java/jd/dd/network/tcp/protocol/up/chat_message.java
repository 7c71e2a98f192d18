/*
 * Wraps an outgoing chat message for upload, using a TbChatMessages row directly as the JSON body.
 * The full constructor fills the header, keeps the local send status and stamps timestamp with the
 * current time in milliseconds. The shorter constructor delegates to it with a null vender_id.
 * compareTo defers entirely to BaseMessage.compareTimestamp, so sorting these messages follows
 * that method.
 */
package jd.dd.network.tcp.protocol.up;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_message extends BaseMessage implements Comparable<BaseMessage> {

    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public int status; // 消息发送状态
    public chat_message() {
        super();
    }

    public chat_message(String fromPin, String toPin, long mid, String clientapp, String passport, String vender_id, String datetime, String msgid, int status, TbChatMessages body, String ref) {
        super(fromPin, toPin, mid, clientapp, passport, vender_id, datetime, msgid, "chat_message", ref);
        this.body = body;
        this.status = status;
        // Set after super, so this creation time replaces any timestamp the base constructor
        // assigned. For example, a clock reading of 12345 ms is stored as the string "12345".
        timestamp = String.valueOf(System.currentTimeMillis());
    }

    public chat_message(String fromPin, String toPin, long mid, String clientapp, String passport, String datetime, String msgid, int status, TbChatMessages body, String ref) {
        this(fromPin, toPin, mid, clientapp, passport, null, datetime, msgid, status, body, ref);
    }

    @Override
    public String toJson() {
        // Any serialization exception is caught and turned into null, so callers must check the
        // result before sending it.
        try {
            return BaseGson.instance().gson().toJson(this);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(@NonNull BaseMessage another) {
        return compareTimestamp(another);
    }

}

/*
 * Gson mapping for an older downstream chat message, plus a converter into a TbChatMessages
 * database row. fillTbChatMessage copies pid, decoded text, keyword prompt and an accepted type
 * from the body. It then reuses the envelope id or generates a new one, and copies the envelope
 * datetime, mid and both parties. It decides whose app and pin identify the conversation by
 * comparing the recipient pin with the caller's pin.
 */
package jd.dd.network.tcp.protocol.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.CommonUtil;

public class down_leave_msg_old extends BaseMessage {

    @SerializedName(value = "body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 121423423421341234L;
        @SerializedName(value = "pid")
        @Expose
        public long pid;
        @SerializedName(value = "msgtext")
        @Expose
        public String msgtext;
        @SerializedName(value = "tip")
        @Expose
        public boolean tip = false;
        @SerializedName(value = "kind")
        @Expose
        public int kind;
        @SerializedName(value = "type")
        @Expose
        public String type;
        @SerializedName(value = "keyWordPrompt")
        @Expose
        public String keyWordPrompt;
    }

    /**
     * selfPin is the local user's pin, and msg supplies only the timestamp; everything else comes
     * from this message's own envelope and body.
     */
    public TbChatMessages fillTbChatMessage(String selfPin, BaseMessage msg) {
        TbChatMessages dbMessage = new TbChatMessages();
        // With a null body the row still gets envelope data, but pid, content, keyword prompt and
        // type keep their defaults.
        if (null != body) {
            dbMessage.pid = body.pid;
            // msgtext holds JSON, and CommonUtil extracts the displayable content from it.
            dbMessage.content = CommonUtil.getContentFromJSONString(body.msgtext);
            dbMessage.keyWordPrompt = body.keyWordPrompt;
            // will not insert other type message
            if (TextUtils.equals("text", body.type)) {
                dbMessage.type = body.type;
            } else if (TextUtils.equals("image", body.type)) {
                dbMessage.type = body.type;
            }
        }

        // Falls back to MessageFactory.createMsgId() when the envelope id is null or empty, so
        // every row gets a message id.
        if (TextUtils.isEmpty(id)) {
            dbMessage.msgid = MessageFactory.createMsgId();
        } else {
            dbMessage.msgid = id;
        }
        dbMessage.datetime = datetime;
        dbMessage.mid = mid;
        // from and to must be non-null, and to.pin must be non-null for the equalsIgnoreCase check
        // below.
        dbMessage.from2 = from.pin;
        dbMessage.to2 = to.pin;
        dbMessage.direction = TbChatMessages.DIRECTION_DOWN;
        if (dbMessage.to2.equalsIgnoreCase(selfPin)) {// 有些离线消息中的to不是自己，这种情况下区别对待
            dbMessage.app = from.app;
            dbMessage.app_pin = CommonUtil.formatAppPin(from.pin, from.app);
        } else {
            dbMessage.app = to.app;
            dbMessage.app_pin = CommonUtil.formatAppPin(to.pin, to.app);
        }
        dbMessage.state = 1;
        // Called after from2, to2, app and app_pin are set, so getMsgType receives a row that
        // already carries them.
        dbMessage.msg_type = CommonUtil.getMsgType(selfPin, dbMessage);
        dbMessage.from = from;
        dbMessage.to = to;
        // The timestamp comes from the passed message, not from this object.
        dbMessage.timestamp = msg.timestamp;
        return dbMessage;
    }
}

/*
 * Downstream chat message whose body is already a TbChatMessages row. fillTbChatMessage copies the
 * envelope fields of a received message into that row and fixes direction, state and type, so the
 * result is ready to store. compareTo orders messages by timestamp through BaseMessage.
 */
package jd.dd.network.tcp.protocol.down;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.CommonUtil;

/**
 *@Description: 聊天消息下行类
 */
public class down_chat_message extends BaseMessage implements Comparable<BaseMessage> {
    /**
     * The row object itself; fillTbChatMessage modifies it in place rather than copying it.
     */
    @Expose
    @SerializedName(value = "body")
    public TbChatMessages body;

    /**
     *@Description:从BaseMessage转成TbChatMessage对象
     */
    public TbChatMessages fillTbChatMessage(String pin, BaseMessage m) {
        // Throws ClassCastException unless m is a down_chat_message, and reads m's body rather
        // than this one.
        down_chat_message cm = (down_chat_message) m;
        TbChatMessages tcm = cm.body;
        // An empty id gets a newly created message id so the stored row always has one.
        if (TextUtils.isEmpty(m.id)) {
            tcm.msgid = MessageFactory.createMsgId();
        } else {
            tcm.msgid = m.id;
        }

        tcm.datetime = m.datetime;
        tcm.mid = m.mid;
        // Requires m.from to be non-null, because its pin is read directly.
        tcm.from2 = m.from.pin;
        // When to is null, to2, app and app_pin keep whatever values the body already held.
        if (m.to != null) {
            tcm.to2 = m.to.pin;
            // Case-insensitive match. For example, with pin "abc" and to.pin "ABC", the other
            // party is the sender, so app fields come from m.from; otherwise they come from m.to.
            if (tcm.to2.equalsIgnoreCase(pin)) { // 消息去向是自己
                tcm.app = m.from.app;
                tcm.app_pin = CommonUtil.formatAppPin(m.from.pin, m.from.app);
            } else {
                tcm.app = m.to.app;
                tcm.app_pin = CommonUtil.formatAppPin(m.to.pin, m.to.app);
            }
        }
        tcm.lang = m.lang;
        tcm.direction = TbChatMessages.DIRECTION_DOWN; // 2,接收，1,发送
        tcm.state = 1; // 1.成功发送。2.发送异常
        // Runs after from2, to2, app and direction are set, so getMsgType receives the row with
        // those fields already filled.
        tcm.msg_type = CommonUtil.getMsgType(pin, tcm);
        tcm.timestamp = m.timestamp;
        tcm.from = m.from;
        tcm.to = m.to;
        return tcm;
    }

    /**
     * Ordering is delegated entirely to BaseMessage.compareTimestamp.
     */
    @Override
    public int compareTo(@NonNull BaseMessage another) {
        return compareTimestamp(another);
    }
}

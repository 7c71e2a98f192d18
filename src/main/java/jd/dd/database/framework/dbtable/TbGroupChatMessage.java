/*
 * Maps group chat messages between the wire formats and the group_chat_message table, which gets
 * indexes on msgid, mid, datetime and app_pin when it is created. A live packet comes in through
 * fillData and a downloaded history page through fillHistory. An outgoing row is prepared in place
 * by fillSessionLogGroupColumn, and the two convert methods wrap a stored row back into a send
 * packet. On every path app_pin holds the group id, or the app_pin argument in fillHistory, so all
 * rows of one group share that column value.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ReflectionUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.StringUtils;

/**
 * 群聊聊天记录
 */
@Table(name = "group_chat_message",
        execAfterTableCreated = ""
                + "CREATE INDEX IF NOT EXISTS group_chat_message_index_msgId ON group_chat_message(msgid);"
                + "CREATE INDEX IF NOT EXISTS group_chat_message_index_mid ON group_chat_message(mid);"
                + "CREATE INDEX IF NOT EXISTS group_chat_message_index_datetime ON group_chat_message(datetime);"
                + "CREATE INDEX IF NOT EXISTS group_chat_message_index_app_pin ON group_chat_message(app_pin);"
)
public class TbGroupChatMessage extends TbChatMessages implements Serializable {

    /**
     * Returns null when the inherited convertToTbChatMsg cannot build a row from the packet.
     * Otherwise the shared fields are copied by reflection onto a fresh group instance. app,
     * app_pin and gid are assigned after the copy, so they always win over whatever the copy
     * carried. Both app_pin and gid end up equal to message.gid.
     */
    public static TbGroupChatMessage fillData(String pin, BaseMessage message) {
        TbChatMessages messages = convertToTbChatMsg(pin, message);
        if (messages == null) {
            return null;
        }
        TbGroupChatMessage groupMsg = new TbGroupChatMessage();
        ReflectionUtil.copyFields(messages, groupMsg);
        groupMsg.app = ConfigCenter.getTargetApp(pin);
        groupMsg.app_pin = message.gid;
        groupMsg.gid = message.gid;
        return groupMsg;
    }

    /**
     * Builds rows in input order, leaving out every revoke_message entry, so three messages with
     * one revoke give a list of two. An empty list gives an empty result, and a null msgList
     * throws on the for-each. from and to are the same Uid objects as in msg, not copies, so the
     * pin rewrites below also change the caller's group_message objects.
     */
    public static List<TbGroupChatMessage> fillHistory(String pin, String app_pin, List<group_message> msgList) {
        List<TbGroupChatMessage> groupChatMessageList = new ArrayList<>();
        for (group_message msg : msgList) {
            if (TextUtils.equals(msg.type, "revoke_message")) {
                continue;//过滤撤回消息
            }
            TbGroupChatMessage message = new TbGroupChatMessage();
            message.from = msg.from;
            message.to = msg.to;
            // A sender pin equal to the group's app_pin is replaced by the caller's own pin. from2
            // mirrors the pin only when it is non-empty, and otherwise keeps its default.
            if (!TextUtils.isEmpty(message.from.pin)){
                message.from.pin = getRealPin(app_pin ,message.from.pin,pin);
                message.from2 = message.from.pin;
            }
            // A missing recipient becomes a new Uid holding the caller's own pin, with to2 set to
            // match.
            if (message.to == null) {
                message.to = new BaseMessage.Uid();
                message.to.pin = pin;
                message.to2 = pin;
            }else {
                if (!TextUtils.isEmpty(message.to.pin)){
                    message.to.pin = getRealPin(app_pin ,message.to.pin,pin);
                    message.to2 = message.to.pin;
                }
            }
            message.content = msg.body.content;
            message.type = msg.body.type;
            message.gid = msg.gid;
            message.mid = msg.mid;
            // The time is converted only when the raw value passes StringUtils.isInteger, so a
            // non-numeric value leaves datetime at its default.
            if (StringUtils.isInteger(msg.datetime))
                message.datetime = DateUtils.formatMsgTime(msg.datetime);
            message.url = msg.body.url;
            message.thumbHeight = msg.body.thumbHeight;
            message.thumbWidth = msg.body.thumbWidth;
            message.thumbnail = msg.body.thumbnail;
            message.thumbnail_url = msg.body.thumbnail_url;
            message.height = msg.body.height;
            message.width = msg.body.width;
            message.msgid = msg.id;
            message.app = ConfigCenter.getTargetApp(pin);
            message.app_pin = app_pin;
            message.state = MS_RECEIVED;
            // msg_type is computed after the addressing, content, type and media fields are set,
            // but before revokeStatus, template and data are assigned.
            message.msg_type = CommonUtil.getMsgType(pin, message);
            message.revokeStatus = msg.revokeFlag;//撤回 状态
            message.template = msg.body.template;
            message.data = msg.body.data;
            // Template processing and then type formatting run last, once every field, including
            // template and data, has been filled.
            processTemplateMessage(message);
            CommonUtil.formatMessageType(message);
            groupChatMessageList.add(message);
        }
        return groupChatMessageList;
    }

    /**
     * Swaps in mypin only on an exact match with app. For example, app "g1", pin "g1" and mypin
     * "me" give "me", while pin "u2" is returned unchanged. Two nulls also count as a match under
     * TextUtils.equals.
     */
    public static String getRealPin (String app , String pin ,String mypin){
        return TextUtils.equals(app,pin)?mypin:pin;
    }


    /**
     * Mutates this row for an outgoing send and returns the same object. A non-empty uuid
     * overrides msgid, and only if msgid is still empty is a new id generated by MessageFactory.
     * from2 and to2 copy the Uid pins when those objects exist. app_pin is set to gid and
     * direction is set to up. When ThumbnailPath is empty and localFilePath is not, the local file
     * doubles as the thumbnail path.
     */
    public TbChatMessages fillSessionLogGroupColumn(String pin) {
        if (!TextUtils.isEmpty(uuid)) {
            this.msgid = uuid;
        }
        if (TextUtils.isEmpty(this.msgid)) {//fill by system
            this.msgid = MessageFactory.createMsgId();
        }
        if (this.from != null) {
            this.from2 = this.from.pin;
        }
        if (this.to != null) {
            this.to2 = this.to.pin;
        }
        this.app_pin = this.gid;
        this.direction = DIRECTION_UP;
        this.msg_type = CommonUtil.getMsgType(this, false);

        if (TextUtils.isEmpty(this.ThumbnailPath) && !TextUtils.isEmpty(this.localFilePath)) {
            this.ThumbnailPath = this.localFilePath;
        }
        CommonUtil.formatMessageType(this);
        return this;
    }


    /**
     * The aid is looked up by pin through WaiterManager. The row's own fields fill the packet, and
     * this row is also passed to the constructor. The row's database id is copied into dbId so the
     * packet carries it. The body's smileyMsg is then forced to null whatever the constructor set.
     */
    public BaseMessage convertTbMSGToTcpUpChatMessageByGroup(String pin, String sessionId, String myPin) {
        chat_message msg = new chat_message(msgid, WaiterManager.getInstance().getAidByPin(pin), mid, sessionId, from2, myPin, to2, app, state, this, datetime);
        msg.dbId = this.id;
        msg.body.smileyMsg = null;
        return msg;
    }

    /**
     * Same steps as the chat_message conversion, but it builds a chat_message_43 and also passes
     * timestamp.
     */
    public BaseMessage convertTbMSGToSendStsMsgByGroup(String pin, String sessionId, String myPin) {
        chat_message_43 msg = new chat_message_43(msgid, WaiterManager.getInstance().getAidByPin(pin), mid, sessionId, from2, myPin, to2, app, state, this, datetime, timestamp);
        msg.dbId = this.id;
        msg.body.smileyMsg = null;
        return msg;
    }

    /**
     * Lists gid and the inherited fields by hand, so a field added to the parent class appears
     * here only if it is added to this string too.
     */
    @Override
    public String toString() {
        return "TbGroupChatMessage{" +
                "gid='" + gid + '\'' +
                ", from=" + from +
                ", to=" + to +
                ", mypin='" + mypin + '\'' +
                ", app='" + app + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", direction=" + direction +
                ", msgid='" + msgid + '\'' +
                ", msgRecType='" + msgRecType + '\'' +
                ", uuid='" + uuid + '\'' +
                ", state=" + state +
                ", from2='" + from2 + '\'' +
                ", to2='" + to2 + '\'' +
                ", chatinfo=" + chatinfo +
                ", pid=" + pid +
                ", orderId=" + orderId +
                ", sid='" + sid + '\'' +
                ", chat_invite_evaluate=" + chat_invite_evaluate +
                ", mid=" + mid +
                ", datetime='" + datetime + '\'' +
                ", lang='" + lang + '\'' +
                ", chatTranslateContent='" + chatTranslateContent + '\'' +
                ", translateStatus=" + translateStatus +
                ", type='" + type + '\'' +
                ", msg_type=" + msg_type +
                ", desc='" + desc + '\'' +
                ", elapse=" + elapse +
                ", original=" + original +
                ", keyWordPrompt='" + keyWordPrompt + '\'' +
                ", content='" + content + '\'' +
                ", data=" + data +
                ", _data='" + _data + '\'' +
                ", template=" + template +
                ", _template='" + _template + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", revokeStatus='" + revokeStatus + '\'' +
                ", revokeTime=" + revokeTime +
                ", msgSource='" + msgSource + '\'' +
                ", flag='" + flag + '\'' +
                ", column3='" + column3 + '\'' +
                ", column4='" + column4 + '\'' +
                ", column5='" + column5 + '\'' +
                ", mt=" + mt +
                ", url='" + url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", ThumbnailPath='" + ThumbnailPath + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", timestamp='" + timestamp + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", isAudioTrackPlaying=" + isAudioTrackPlaying +
                ", audioStatu=" + audioStatu +
                ", fileType='" + fileType + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", locationX='" + locationX + '\'' +
                ", locationY='" + locationY + '\'' +
                ", label='" + label + '\'' +
                ", code='" + code + '\'' +
                ", fileStatus='" + fileStatus + '\'' +
                ", readStatus=" + readStatus +
                ", product=" + product +
                ", order=" + order +
                ", jssDownloadFileTask=" + jssDownloadFileTask +
                ", progressBar=" + progressBar +
                ", audioAnimation=" + audioAnimation +
                ", mUrlInfo=" + mUrlInfo +
                ", autoIncrementIdForRecentTable=" + autoIncrementIdForRecentTable +
                ", waitForAction=" + waitForAction +
                ", role=" + role +
                ", role_message_mids=" + role_message_mids +
                ", smileyMsg=" + smileyMsg +
                ", userInfo=" + userInfo +
                ", protocolType='" + protocolType + '\'' +
                ", isAnchorMsg=" + isAnchorMsg +
                ", isOutListView=" + isOutListView +
                ", readFlag=" + readFlag +
                ", id=" + id +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3=" + reserve3 +
                '}';
    }
}
